/*
 * Defines a closed set of form validation error kinds, each carrying only a message string, so
 * callers can branch exhaustively on the kind and show its text.
 */
package de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.form.model

sealed class ValidationErrorType {
    /**
     * Each subclass supplies this through its constructor, so two errors of one kind are equal
     * exactly when their messages match.
     */
    abstract val message: String

    data class AddressValidationError(override val message: String) : ValidationErrorType()
    /**
     * Spinner and validation variants are distinct types, so a CategorySpinnerError never equals a
     * CategoryValidationError, even with an identical message.
     */
    data class CategorySpinnerError(override val message: String) : ValidationErrorType()
    data class SubCategorySpinnerError(override val message: String) : ValidationErrorType()
    data class EmailValidationError(override val message: String) : ValidationErrorType()
    data class CategoryValidationError(override val message: String) : ValidationErrorType()
    data class TitleValidationError(override val message: String) : ValidationErrorType()
    data class DescriptionValidationError(override val message: String) : ValidationErrorType()
    data class PriceValidationError(override val message: String) : ValidationErrorType()
}
