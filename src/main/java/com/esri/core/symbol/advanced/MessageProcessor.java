/*
 * Connects one MessageGroupLayer to a MessageProcessorInternal, which does the message work:
 * creating messages from graphics or strings, processing them, and looking up graphics by message
 * ID. The constructor passes the layer's ID and graphics-layer callback handle to the internal
 * processor, and nearly every public method delegates to it. The dictionary type and folder are
 * kept so getSymbolDictionary can open a SymbolDictionary on first use.
 */
package com.esri.core.symbol.advanced;

import android.os.Environment;

import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.RuntimeHelper;
import com.esri.core.internal.symbol.advanced.MessageProcessorInternal;
import com.esri.core.map.Graphic;

import java.io.FileNotFoundException;

public class MessageProcessor {
    private static String DICTIONARY_SUBPATH = null;
    /**
     * Set once in the static block and used by the two-argument constructor.
     */
    protected static String defaultDictionaryFolder = null;
    private SymbolDictionary.DictionaryType dictionaryType;
    private String dictionaryFolder;
    private MessageProcessorInternal processorInternal;
    private SymbolDictionary symbolDictionary;

    static {
        RuntimeHelper.initialize();
        DICTIONARY_SUBPATH = "/ArcGIS/SymbolDictionary";
        // Falls back to "/sdcard" plus the subpath; when the storage state is "mounted" the
        // external storage directory path replaces "/sdcard".
        defaultDictionaryFolder = "/sdcard" + DICTIONARY_SUBPATH;
        if (Environment.getExternalStorageState().equals("mounted")) {
            defaultDictionaryFolder = Environment.getExternalStorageDirectory().getPath() + DICTIONARY_SUBPATH;
        }
    }

    public MessageProcessor(SymbolDictionary.DictionaryType dictionaryType, MessageGroupLayer messageGroupLayer) {
        this(dictionaryType, messageGroupLayer, defaultDictionaryFolder);
    }

    public MessageProcessor(SymbolDictionary.DictionaryType dictionaryType, MessageGroupLayer messageGroupLayer, String dictionaryFolder) {
        this(dictionaryType, messageGroupLayer, dictionaryFolder, 1.0d);
    }

    public MessageProcessor(SymbolDictionary.DictionaryType dictionaryType, MessageGroupLayer messageGroupLayer, String dictionaryFolder, double screenToMapScale) {
        // Both checks run before any state is set, so a rejected call builds no internal
        // processor; a null dictionaryType throws NullPointerException at toString.
        if (messageGroupLayer == null) {
            throw new IllegalArgumentException("MessageGroupLayer cannot be null");
        }
        if (messageGroupLayer.getMessageProcessor() != null) {
            throw new IllegalArgumentException("MessageGroupLayer already has the MessageProccesor bound to it");
        }
        this.processorInternal = new MessageProcessorInternal(dictionaryType.toString(), messageGroupLayer.getID(), messageGroupLayer.getAddGraphicsLayerRequestCallbackHandle(), dictionaryFolder, screenToMapScale);
        this.dictionaryFolder = dictionaryFolder;
        this.dictionaryType = dictionaryType;
    }

    public Message createMessageFrom(Graphic graphic) {
        return this.processorInternal.createMessageFromGraphic(graphic);
    }

    public Message createMessageFrom(String messageString) {
        return this.processorInternal.createMessageFromString(messageString);
    }

    public SpatialReference getDefaultMessageSpatialReference() {
        return this.processorInternal.getDefaultSpatialReference();
    }

    public SymbolDictionary.DictionaryType getDictionaryType() {
        return this.dictionaryType;
    }

    public Graphic getGraphic(String messageID) {
        return this.processorInternal.getGraphic(messageID);
    }

    public String[] getMessageTypesSupported() {
        return this.processorInternal.getMessageTypes();
    }

    public SymbolDictionary getSymbolDictionary() {
        // Created on the first call; if the dictionary file is missing the exception is printed,
        // null is returned and the next call tries again.
        if (this.symbolDictionary == null) {
            try {
                this.symbolDictionary = new SymbolDictionary(this.dictionaryType, this.dictionaryFolder);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        return this.symbolDictionary;
    }

    public boolean processMessage(Message message) {
        return this.processorInternal.processMessage(message);
    }

    public void setDefaultMessageSpatialReference(SpatialReference defaultSR) {
        this.processorInternal.setDefaultSpatialReference(defaultSR);
    }
}
