package di.com.commonmodule.datacontainers;

import java.io.Serializable;

/** One account as quick balance (and the watch) shows it: its name, balance and whether it is shown. */
public class WearBalance implements Serializable {

    public String accountId;
    public String name;
    public String balance;
    public boolean enabled = true;

    public WearBalance(String accountId, String name, String balance, boolean enabled) {
        this.accountId = accountId;
        this.name = name;
        this.balance = balance;
        this.enabled = enabled;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getName() {
        return name;
    }

    public String getBalance() {
        return balance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
