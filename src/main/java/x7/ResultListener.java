package x7;

/** Told the result of a prompt (the app rating's answer, say). */
public interface ResultListener {

    void onResultChanged(int resultCode);
}
