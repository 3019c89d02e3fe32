package pedometer.stepcounter.calorie.utils

object StepsConverterUtils {
    fun getCalories(steps: Int, strideLength: Float, currentWeight: Float): Float {
        val km = getDistanceKm(steps, strideLength)
        // For example, 70 kg over 2 km gives 70 kcal.
        return (currentWeight * 0.5f) * km // 0.5 KCal per 1KG per 1 Km.
    }

    fun getDistanceKm(steps: Int, strideLength: Float): Float {
        return getDistance(steps, strideLength) / 1000f
    }

    fun getCaloriesFromKM(steps: Int, distanceKm: Float, currentWeight: Float): Float {
        // Same 0.5 kcal per kg per km rule, applied to a distance already in km.
        return (currentWeight * 0.5f) * distanceKm
    }

    /**
     * Calculate the distance to be covered
     *
     * @param steps        Number of steps
     * @param strideLength length per stride in centimeters.
     * @return The distance in meters.
     */
    fun getDistance(steps: Int, strideLength: Float): Float {
        // For example, 1000 steps at 70 cm gives 700 m.
        return steps * strideLength / 100f
    }

    /**
     * Calculate the stride length according to height
     */
    fun getStepLengthFromHeight(currentHeight: Float): Float {
        // The stride is 40% of the height in the same unit. A height of 175 gives 70, which
        // getDistance reads as centimetres.
        return 0.4f * currentHeight
    }
}
