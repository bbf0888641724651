/*
 * Supplies the production API base URL as a fixed string constant.
 */
package com.veltavo.plus.utils;

public final class ApiEndpoints {
   public static final String getProductionApiUrl() {
      return "https://ap2-prod.api.example";
   }
}
