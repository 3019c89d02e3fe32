/*
 * Generic converter contract that returns a float value expressed in newUnit of type T.
 */
package pedometer.stepcounter.calorie.interfaces.enums

interface IConverterUnits<T> {
    fun convertTo(value: Float, newUnit: T): Float
}
