package r7;

/** A link the program was opened with (a notification's, say), kept until the accounts screen takes it. */
public class DeepLink {

    private final String path;

    public DeepLink(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
