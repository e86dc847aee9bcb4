/*
 * Limits form errors to three cases: no error, a list of validation error types, or a general
 * message.
 */
package de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.form.model

sealed class ErrorState {
    object NoError : ErrorState()
    class Validation(val validationErrors: List<ValidationErrorType>) : ErrorState()
    data class General(val message: String) : ErrorState()
}
