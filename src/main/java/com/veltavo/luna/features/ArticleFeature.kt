/*
 * Declares an internal class built from a GetArticleUseCase, with no members.
 */
package com.veltavo.luna.features

import com.veltavo.luna.domain.usecases.GetArticleUseCase

internal class ArticleFeature(
    getArticleUseCase: GetArticleUseCase,
)
