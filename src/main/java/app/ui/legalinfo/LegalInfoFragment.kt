package app.ui.legalinfo

/**
 * The legal information screen (screen_legal_info), as the screen registry names it: the list of
 * FaqFragment with its presenter (LegalInfoPresenterImpl).
 */
class LegalInfoFragment : FaqFragment() {

    companion object {
        fun newInstance() = LegalInfoFragment()
    }
}
