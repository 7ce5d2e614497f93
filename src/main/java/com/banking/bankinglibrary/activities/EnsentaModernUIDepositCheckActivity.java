package com.banking.bankinglibrary.activities;

/**
 * The deposit screen of the modern look, which the get-started and review steps open when the
 * modern UI is on. It is the deposit screen (DepositCheckActivity): the modern screens' colours
 * come from the theme.
 */
public class EnsentaModernUIDepositCheckActivity extends DepositCheckActivity {
}
