package com.veltavo.sonicclient.model

/**
 * Error codes the backend puts in its error documents (RetrofitException.sonicCode).
 */
enum class SonicError {
    Geoblocked,
    OutsidePlayableWindow,
    MissingPackage,
    ConcurrentStreams,
    AgeRestricted,
    NotFound,
    PasswordReset,
    InvalidMethod,
    InvalidPassword,
    InvalidPayload,
    InvalidToken,
    Unauthorized,
    ArkoseInvalidToken,
    CaptchaInvalidToken,
    CaptchaRequired,
    ArkoseRequired,
    InvalidParameter,
    MissingResource
}
