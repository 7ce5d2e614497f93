package results;

/** What a command of the command path answered when it has nothing more to say than success. */
public class CommandResult {

    private final boolean success;

    public CommandResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
