/*
 * Jackson deserializer that keeps a JSON value as its text form instead of binding it to a type,
 * so a String property can hold nested JSON.
 */
package com.veltavo.sonicclient;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

// Reads the current JSON node and returns it re-serialized as a raw JSON string.
public final class JsonStringDeserializer extends JsonDeserializer<String> {
   @Override
   public String deserialize(JsonParser parser, DeserializationContext context) throws IOException {
      String result;
      Object mapper;
      // The labeled block finds the codec: breaking out keeps mapper as the codec, while falling
      // through sets it to null when the parser is null, has no codec, or has a codec that is not
      // an ObjectMapper.
      findMapper: {
         result = null;
         if (parser != null) {
            ObjectCodec codec = parser.getCodec();
            if (codec != null) {
               mapper = codec;
               if (codec instanceof ObjectMapper) {
                  break findMapper;
               }
            }
         }

         mapper = null;
      }

      // Without an ObjectMapper the method returns null rather than failing; with one, input
      // {"a":1} comes back as the string {"a":1}.
      if (mapper != null) {
         // readTree consumes the whole current value and moves the parser past it, and
         // writeValueAsString turns that tree back into JSON text.
         result = ((ObjectMapper) mapper).writeValueAsString(((ObjectCodec) mapper).readTree(parser));
      }

      return result;
   }
}
