package com.beltera.mcs.views;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import callback.ActivityCallback;
import com.beltera.mcs.R;
import com.beltera.mcs.api.MCSApiHandler;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.controller.BaseViewController;
import com.beltera.mcs.controller.LoginViewController;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.multilingual.LanguageHelper;
import com.beltera.mcs.sdk.CardAppError;
import com.beltera.mcs.sdk.internal.helper.ProvisioningStatusHelper;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotCryptoUtils;
import com.beltera.mcs.utils.StartActivityForResultWrapper;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.utils.landingpagedecider.LandingPageDecider;
import com.beltera.mcs.views.cards.CardDataHelper;
import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener, ActivityCallback {

	private boolean biometricPrompted = false;
	private boolean biometricFailed = false;
	private boolean autoLoginPending;
	private EditText usernameField;
	private PopupWindow popupWindow;
	private View overlayView;
	SharedPreferences preferences;
	TextView titleView;
	private TextView biometricLoginView;
	Map loginParams;

	private void handleIntent2(Intent intent) {
        Bundle extras = intent.getExtras();
        int brandingBranch = 7;
        int messageBranch = 3;
        String numberText = "";
        String bankName = null;
        int messageSeed = 1;
        if (extras != null) {
            BaseBundle intentExtras = intent.getExtras();
            int keyBranch;
            int keyOffset;
            if (Integer.parseInt("") != 0) {
                keyBranch = 13;
                keyOffset = 1;
            } else {
                keyBranch = 3;
                keyOffset = 5;
            }
            int keySeed;
            if (keyBranch != 0) {
                keySeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            } else {
                keySeed = 1;
            }
            if (intentExtras.containsKey(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(keyOffset,
                    keySeed * 2 % keySeed == 0 ? ""
                    : StringDecoder.replace("", 106)))) {
                Context applicationContext = getApplicationContext();
                String groupText;
                String groupId;
                if (Integer.parseInt("") != 0) {
                    brandingBranch = 14;
                    groupText = "";
                    groupId = null;
                } else {
                    groupId = applicationContext.getString(R.string.app_default_group_id);
                    groupText = "";
                }
                AssetsSingleton assets;
                Context context;
                if (brandingBranch != 0) {
                    assets = AssetsSingleton.getSharedInstance();
                    context = this;
                } else {
                    numberText = groupText;
                    assets = null;
                    context = null;
                }
                if (Integer.parseInt(numberText) == 0) {
                    bankName = assets.getBrandingUrl(context,
                            context.getString(R.string.app_login_bankLogoImage_value), groupId);
                }

                if (!TextUtils.isEmpty(bankName)) {
                    Bitmap bitmap = getBrandingImages(bankName);

                    if (bitmap != null) {
                        ((ImageView) findViewById(R.id.logo)).setImageBitmap(bitmap);
                        return;
                    }
                }
                return;
            }
        }
        if (loginParams != null) {
			try {
				if (Integer.parseInt("") == 0) {
					onData(loginParams);
				}
				if (isPasswordExpiredResponse(loginParams)) {
					applyThemeAndBuildUi();
				}
			} catch (Exception e) {
				int tagBase;
				int tagFactor;
				int tagBranch;
				MCSLogger errorLogger;
				if (Integer.parseInt("") != 0) {
					tagBase = 0;
					tagFactor = 0;
					tagBranch = 7;
					errorLogger = null;
				} else {
					errorLogger = this.logger;
					tagFactor = 39;
					tagBranch = 5;
					tagBase = 35;
				}
				int tagOffset;
				int tagSeed;
				if (tagBranch != 0) {
					tagOffset = tagBase * tagFactor;
					tagSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
				} else {
					tagOffset = 1;
					tagSeed = 1;
				}
				String tag = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(tagOffset,
						tagSeed * 2 % tagSeed != 0 ? StringDecoder.replace("", 5)
						: "");
				int messageOffset;
				if (Integer.parseInt("") != 0) {
					messageBranch = 10;
					messageOffset = 1;
				} else {
					messageOffset = 105;
				}
				if (messageBranch != 0) {
					messageSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
				}
				errorLogger.error(tag,
						com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(messageOffset,
						messageSeed * 2 % messageSeed == 0 ? ""
						: com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(85, "")),
						e);
			}
			finally {
				loginParams = null;
			}
		} else {
            applyThemeAndBuildUi();
        }
    }

	private void dismissPopup2(View view) {
        try {
            popupWindow.dismiss();
        } catch(LoginActivity$NullPointerException e) {
            // Ignore silently.
        }
    }

    private void openForgotLoginId(Context context, View view) {
        try {
            PopupWindow popup = this.popupWindow;
            int parseInt = Integer.parseInt("");
            StartActivityForResultWrapper wrapper = null;
            int launchBranch;
            Intent forgotLoginId;
            if (parseInt != 0) {
                launchBranch = 14;
                forgotLoginId = null;
            } else {
                popup.dismiss();
                forgotLoginId = new Intent(context, ForgotLoginId.class);
                launchBranch = 15;
            }
            if (launchBranch != 0) {
                wrapper = getStartActivityForResultWrapper();
            } else {
                forgotLoginId = null;
            }
            wrapper.launch(forgotLoginId, 101, this);
        } catch(LoginActivity$NullPointerException e) {
            // Ignore silently.
        }

    }

    private boolean handleBackKey(View view, int keyCode, KeyEvent event) {
        if(keyCode == 4) {
            try {
                popupWindow.dismiss();
                return true;
            } catch(LoginActivity$NullPointerException e) {
                return false;
            }
        } else return false;
    }

	private boolean openUserGuideVideo(MenuItem item) {
        try {
            Intent intent = new Intent(getApplicationContext(),
                    UserGuideVideoPlay.class);
            startActivity(intent);
        } catch(LoginActivity$NullPointerException e) {
            // Ignore silently.
        }
        return false;
    }

	private void checkLanguageEnabled() {
        if (!LanguageHelper.getLanguageHelper().isEnabledInMconsole(this)) {
            int messageSeed;
            int messageOffset;
            if (Integer.parseInt("") != 0) {
                messageSeed = 1;
                messageOffset = 1;
            } else {
                messageSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                messageOffset = 6;
            }
            showLanguageDisabledAlert(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(messageOffset,
                    messageSeed * 2 % messageSeed == 0 ? ""
                    : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(5, "")));
        }
    }

	private void finishAndBroadcast() {
        BaseActivity activity = this;
        finish();
        int parseInt = Integer.parseInt("");
        int secondSeed = 1;
        BaseActivity target;
        int firstSeed;
        if (parseInt != 0) {
            target = null;
            firstSeed = 1;
        } else {
            firstSeed = StringDecoder.replace();
            target = this;
        }
        String action;
        if (firstSeed * 3 % firstSeed == 0) {
            action = "";
        } else {
            action = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(81, "");
        }
        int sendBranch;
        if (Integer.parseInt("") != 0) {
            sendBranch = 5;
        } else {
            action = StringDecoder.replace(action, -71);
            sendBranch = 10;
        }
        if (sendBranch != 0) {
            target.broadCastSend(action);
            secondSeed = StringDecoder.replace();
        } else {
            activity = target;
        }
        activity.broadCastSend(StringDecoder.replace(secondSeed * 4 % secondSeed != 0
                ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(28, "") : "", 182));
    }

    private void navigateToLandingPage() {
        LandingPageDecider landingPageDecider = null;
        if(Integer.parseInt("") == 0) {
            showLoadingDialog(LoginActivity.this);
            landingPageDecider = LandingPageDecider
                    .getInstance(MCSApiHandler.getSharedInstance());
        }
        landingPageDecider.decideNextPage(LoginActivity.this, true,
                this::navigateAfterLogin);
    }

    private void clearFingerprintAuth() {
        if(controller == null) {
            controller = new LoginViewController(this, this);
        }

        if(!TextUtils.isEmpty(MCSUserModel
                .getSharedInstance(getApplicationContext()).getFingerprintAuthToken())) {

            HashMap<String, Object> data = new HashMap<>();
            int keySeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            data.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(3,
                    keySeed * 5 % keySeed == 0 ? "" : StringDecoder.replace("", 57)),
                    MCSUserModel.getSharedInstance(getApplicationContext()).getFingerprintAuthToken());

            BaseViewController viewController;
            String numberText;
            int requestBranch;
            if (Integer.parseInt("") != 0) {
                viewController = null;
                numberText = "";
                requestBranch = 5;
            } else {
                viewController = this.controller;
                requestBranch = 9;
                numberText = "";
            }
            int product;
            int factor;
            int divisor;
            if (Integer.parseInt(requestBranch != 0 ? "" : numberText) != 0) {
                product = 1;
                factor = 1;
                divisor = 1;
            } else {
                divisor = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                factor = 5;
                product = divisor;
            }
            viewController.requestData(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(127,
                    product * factor % divisor != 0
                    ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(14, "")
                    : ""), data);
        }
        Context applicationContext = getApplicationContext();
        if(Integer.parseInt("") == 0) MCSUserModel.getSharedInstance(applicationContext).setFingerPrintAuthToken(null);

        MCSUserModel.getSharedInstance(getApplicationContext()).setFingerPrintForSub(null);

    }

    private void checkPasscodeAndProceed() {
        Cursor cursorMaintenance = getPasscodeQueryCursor();
        StartActivityForResultWrapper wrapper = null;
        String passcodePreferences = null;
        if (cursorMaintenance != null) {
            while (cursorMaintenance.moveToNext()) {
                int columnSeed = StringDecoder.replace();
                passcodePreferences = cursorMaintenance.getString(cursorMaintenance
                        .getColumnIndex(StringDecoder.replace(columnSeed * 5 % columnSeed != 0
                        ? StringDecoder.replace("", 123) : "", 735)));
            }
        }
        if (cursorMaintenance != null)
            cursorMaintenance.close();
        if(TextUtils.isEmpty(passcodePreferences)) {
            Context applicationContext = getApplicationContext();
            SystemConfig config;
            int featureSeed;
            if (Integer.parseInt("") != 0) {
                config = null;
                featureSeed = 1;
            } else {
                config = SystemConfig.getSharedInstance(applicationContext);
                featureSeed = StringDecoder.replace();
            }
            if(config.isFeatureEnable(StringDecoder.replace(featureSeed * 4 % featureSeed != 0
                    ? StringDecoder.replace("", 85) : "", 6)) && canShowPasscodePage()) {
                Intent passcodeIntent = new Intent(getApplicationContext(),
                        PasscodeActivity.class);
                passcodeIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                int modeSeed = StringDecoder.replace();
                passcodeIntent.putExtra(StringDecoder.replace(modeSeed * 2 % modeSeed == 0 ? ""
                        : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(4, ""), 38), 1);
                int flagSeed = StringDecoder.replace();
                passcodeIntent.putExtra(StringDecoder.replace(flagSeed * 4 % flagSeed != 0
                        ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(119, "")
                        : "", 1333), true);
                (Integer.parseInt("") == 0 ? getStartActivityForResultWrapper() : wrapper).launch(passcodeIntent, 1007, this);
                return;
            }
        }
        checkUserMigration();
    }

	private void requestBitmapData() {
        if(controller == null) {
            controller = new LoginViewController(this, this);
        }

        HashMap<String, Object> data = new HashMap<>();
        int parseInt = Integer.parseInt("");
        int requestBranch = 6;
        int requestSeed = 1;
        BaseViewController viewController = null;
        int arrayBranch;
        int[] bits;
        if (parseInt != 0) {
            arrayBranch = 12;
            data = null;
            bits = null;
        } else {
            bits = new int[1];
            arrayBranch = 6;
        }
        (arrayBranch != 0 ? bits : null)[0] = 0;
        int bitmapValue = OnDotApiUtils.getBitmapValue(bits);
        int keySeed = StringDecoder.replace();
        data.put(StringDecoder.replace(keySeed * 2 % keySeed != 0
                ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(11, "") : "", 57),
                bitmapValue);
        if (Integer.parseInt("") != 0) {
            requestBranch = 5;
        } else {
            viewController = this.controller;
        }
        if (requestBranch != 0) {
            requestSeed = StringDecoder.replace();
        }
        viewController.requestData(StringDecoder.replace(requestSeed * 4 % requestSeed == 0 ? ""
                : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(22, ""), 25), data);
    }

	private String getLoginIdText() {
		MCSLogger debugLogger = null;
		int messageBase = 0;
		int messageSeed = 1;
		try {
			if (usernameField.getText().toString().contains("")) {
				int keyBranch;
				SharedPreferences loginPreferences;
				int keyLeft;
				int keyRight;
				if (Integer.parseInt("") != 0) {
					keyBranch = 11;
					loginPreferences = null;
					keyLeft = 0;
					keyRight = 0;
				} else {
					loginPreferences = preferences;
					keyBranch = 2;
					keyRight = 21;
					keyLeft = 49;
				}
				int keySeed;
				int keyOffset;
				int keyDivisor;
				if (keyBranch != 0) {
					keySeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
					keyOffset = keyLeft * keyRight;
					keyDivisor = keySeed;
				} else {
					keySeed = 1;
					keyDivisor = 1;
					keyOffset = 1;
				}
				return OnDotCryptoUtils.decryptData(null,
						loginPreferences.getString(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(keyOffset,
						keySeed * 4 % keyDivisor == 0 ? ""
						: StringDecoder.replace("", 111)), "").trim(),
						this);
			}

			return usernameField.getText().toString().trim();
		} catch(Exception e) {
			int messageBranch;
			int subtrahend;
			if (Integer.parseInt("") != 0) {
				messageBranch = 9;
				subtrahend = 0;
			} else {
				debugLogger = this.logger;
				messageBase = 61;
				subtrahend = 56;
				messageBranch = 12;
			}
			int keySeed;
			int messageOffset;
			if (messageBranch != 0) {
				keySeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
				messageOffset = messageBase - subtrahend;
				messageSeed = keySeed;
			} else {
				keySeed = 1;
				messageOffset = 1;
			}
			debugLogger.debug(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(messageOffset,
					messageSeed * 3 % keySeed == 0 ? ""
					: com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(126, "")),
					e.getMessage());
			return "";
		}
	}

	private void resetFlagsAndCheck() {
        Context applicationContext = getApplicationContext();
        int featureBranch;
        SystemConfig config;
        int featureLeft;
        int featureRight;
        if (Integer.parseInt("") != 0) {
            featureBranch = 5;
            config = null;
            featureLeft = 0;
            featureRight = 0;
        } else {
            config = SystemConfig.getSharedInstance(applicationContext);
            featureLeft = -27;
            featureBranch = 7;
            featureRight = 49;
        }
        int featureSeed;
        int featureOffset;
        int featureDivisor;
        if (featureBranch != 0) {
            featureSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            featureOffset = featureLeft - featureRight;
            featureDivisor = featureSeed;
        } else {
            featureDivisor = 1;
            featureSeed = 1;
            featureOffset = 1;
        }
        if(config.isFeatureEnable(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(featureOffset,
                featureSeed * 2 % featureDivisor == 0 ? ""
                : StringDecoder.replace("", 69))) && !biometricPrompted
                && !biometricFailed) {
            checkBiometricLogin();
        }
        biometricFailed = false;
        biometricPrompted = false;

    }

	private void checkProvisioningStatus() {
		try {
			if (!CardDataHelper.isManageCardPresent()) {
			    ProvisioningStatusHelper.getInstance(MCSApiHandler.getSharedInstance())
			            .getFirstTimeProvisionStatus(new ProvisioningStatusHelper.ProvisioningStatusCallback() {

                    @Override
                    public void onProvisioningCompletedOrFailed() {
                        try {
                            LoginActivity.handleProvisioningComplete(LoginActivity.this);
                        } catch (LoginActivity$NullPointerException e) {
                            // Ignore
                        }
                    }

                    @Override
                    public void onProvisioningAPIFailed(CardAppError cardAppError) {
                        try {
                            LoginActivity.handleProvisioningComplete(LoginActivity.this);
                        } catch (LoginActivity$NullPointerException e) {
                            // Ignore
                        }
                    }
                });
            } else {
			    checkPasscodeAndProceed();
			}
		} catch (LoginActivity$NullPointerException e) {
			// Ignore
		}
    }

	private void setReturningFlags() {
	    if(Integer.parseInt("") == 0) autoLoginPending = false;
        biometricPrompted = false;
	    biometricFailed = true;
    }

	private boolean isFirstRunPending() {
        boolean isKeyboardLoaded = false;
        try {
            SharedPreferences loginPreferences = this.preferences;
            if (loginPreferences != null) {
                int keySeed;
                int keyDivisor;
                int keyFactor;
                if (Integer.parseInt("") != 0) {
                    keySeed = 1;
                    keyDivisor = 1;
                    keyFactor = 1;
                } else {
                    keySeed = StringDecoder.replace();
                    keyFactor = 2;
                    keyDivisor = keySeed;
                }
                if (!loginPreferences.getBoolean(StringDecoder.replace(keySeed * keyFactor % keyDivisor != 0
                        ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(15, "")
                        : "", 60), false) && isThirdPartyKeyboardEnabled()) {
                    isKeyboardLoaded = true;
                }
            }
        } catch (LoginActivity$NullPointerException ex) {
            //Ignore
        }

        return isKeyboardLoaded;
    }

}
