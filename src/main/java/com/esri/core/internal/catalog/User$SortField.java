package com.esri.core.internal.catalog;

/**
 * toString gives the JSON key read by User.fromJson, e.g. CREATED gives "created".
 */
public enum User$SortField {
   
   USER_NAME {
      public String toString() {
         return "username";
      }
   }, 

   CREATED {
      public String toString() {
         return "created";
      }
   };
   
   private User$SortField() {
   }
}
