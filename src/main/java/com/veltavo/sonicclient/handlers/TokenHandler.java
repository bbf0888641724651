/*
 * Contract for holding a token string: getToken reads it and setToken replaces it.
 */
package com.veltavo.sonicclient.handlers;

public interface TokenHandler {
   String getToken();

   void setToken(String token);
}
