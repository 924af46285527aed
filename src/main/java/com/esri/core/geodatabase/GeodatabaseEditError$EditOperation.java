package com.esri.core.geodatabase;

/**
 * This enum represents the various edit operations.
 */
public enum GeodatabaseEditError$EditOperation {
        /**
         * These numbers are the changeType codes read in GeodatabaseEditError.fromJson. Changing
         * them changes which JSON values map to each operation.
         */
        ADD(1), UPDATE(2), DELETE(3);
     
        private int value;
     
        private GeodatabaseEditError$EditOperation(int value) {
                this.value = value;
        }
     
        // returns null for an unknown value
        static GeodatabaseEditError$EditOperation fromValue(int value) {
                // Kept in step with the constructor values, so any new constant needs its own
                // branch here.
                GeodatabaseEditError$EditOperation operation = null;
                if(value == 1) {
                        operation = ADD;
                } else if(value == 2) {
                        operation = UPDATE;
                } else if(value == 3) {
                        operation = DELETE;
                }
                return operation;
        }     
        
        int getValue() {
                return value;
        }
}
