package com.esri.core.symbol.advanced;

public enum SymbolDictionary$DictionaryType {
    MIL2525C("Mil2525C"),
    APP6B("App6B");

    String label;

    private SymbolDictionary$DictionaryType(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        // The label names the .dat file and is passed to native code, so changing it changes which
        // dictionary is loaded.
        return this.label;
    }
}
