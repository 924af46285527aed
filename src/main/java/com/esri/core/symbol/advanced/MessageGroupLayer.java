/*
 * Group layer that creates and owns one MessageProcessor bound to itself. The constructors differ
 * only in dictionary folder and screen-to-map scale, which default to the sdcard folder and 1.0.
 */
package com.esri.core.symbol.advanced;

import com.esri.android.map.GroupLayer;

public class MessageGroupLayer extends GroupLayer {
    private static final String DEFAULT_FOLDER = "/sdcard/ArcGIS/SymbolDictionary/";
    private MessageProcessor messageProcessor;

    /**
     * Leaves the processor null, so getMessageProcessor returns null for a layer built this way.
     */
    public MessageGroupLayer() {
    }

    public MessageGroupLayer(SymbolDictionary.DictionaryType dictionaryType) {
        this(dictionaryType, 1.0d, DEFAULT_FOLDER);
    }

    public MessageGroupLayer(SymbolDictionary.DictionaryType dictionaryType, double screenToMapScale) {
        this(dictionaryType, screenToMapScale, DEFAULT_FOLDER);
    }

    public MessageGroupLayer(SymbolDictionary.DictionaryType dictionaryType, double screenToMapScale, String dictionaryFolder) {
        // The processor's constructor rejects a layer that already has a processor; the field is
        // still null while it checks, so this call passes.
        this.messageProcessor = new MessageProcessor(dictionaryType, this, dictionaryFolder, screenToMapScale);
    }

    public MessageGroupLayer(SymbolDictionary.DictionaryType dictionaryType, String dictionaryPath) {
        this.messageProcessor = new MessageProcessor(dictionaryType, this, dictionaryPath, 1.0d);
    }

    public MessageProcessor getMessageProcessor() {
        return this.messageProcessor;
    }
}
