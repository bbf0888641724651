/*
 * Declares an interface with no members, so it carries only a type.
 */
package com.veltavo.plus.common.auth.domain;

public interface AuthDomainContract {
}
