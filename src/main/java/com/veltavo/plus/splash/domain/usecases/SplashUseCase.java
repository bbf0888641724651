/*
 * Interface with no members, serving only as a type marker.
 */
package com.veltavo.plus.splash.domain.usecases;

public interface SplashUseCase {
}
