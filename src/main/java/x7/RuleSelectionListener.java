package x7;

/** Told when the user asks to turn off the automatic payment rule at a position of the list. */
public interface RuleSelectionListener {

    void onRuleSelected(int position);
}
