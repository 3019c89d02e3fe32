package pedometer.stepcounter.calorie.interfaces.ads

/**
 * One callback covers both success and failure, so callers resume the same way.
 */
interface IInterstitialAdCallback {
    /**
     * Вызывается, когда показ рекламы завершен или не удалось загрузить/показать рекламу.
     */
    fun onInterstitialShowOrError()
}
