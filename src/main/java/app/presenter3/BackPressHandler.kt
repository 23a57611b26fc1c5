package app.presenter3

/**
 * The default returns false, so this screen leaves the press unhandled.
 */
interface BackPressHandler {

    /**
     * Обработчик нажатия системной кнопки Назад.
     * Возвращает true, если нажатие обработано.
     */
    fun handleBack(): Boolean = false
}
