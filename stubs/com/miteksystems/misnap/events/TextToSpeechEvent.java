/* Stand-in for the MiSnap cheque-capture SDK (a device camera SDK, not served): one of its event-bus events. */
package com.miteksystems.misnap.events;

public class TextToSpeechEvent {
    /** The string resource to say, or -1 when the text is given. */
    public final int spokenTextId;
    public final String spokenTextString;
    public final int delayMs;

    public TextToSpeechEvent(int spokenTextId) {
        this.spokenTextId = spokenTextId;
        this.spokenTextString = null;
        this.delayMs = 0;
    }

    public TextToSpeechEvent(String spokenText) {
        this.spokenTextId = -1;
        this.spokenTextString = spokenText;
        this.delayMs = 0;
    }
}
