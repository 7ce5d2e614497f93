package com.banking.bankinglibrary.activities;

import com.banking.bankinglibrary.controller.IFSActivityController;

/**
 * The base that Hilt would generate for LoginActivity. LoginActivity injects no fields, so the
 * base only places it under IFSActivityController.
 */
public abstract class Hilt_LoginActivity extends IFSActivityController {
}
