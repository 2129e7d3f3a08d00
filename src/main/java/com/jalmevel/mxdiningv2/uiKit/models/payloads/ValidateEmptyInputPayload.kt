/*
 * Declares an empty class; instances carry no fields or data.
 */
package com.jalmevel.mxdiningv2.uiKit.models.payloads

class ValidateEmptyInputPayload
