package com.beltera.mcs.views.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import com.google.android.material.navigation.NavigationView;
import com.beltera.mcs.R;
import com.beltera.mcs.controller.BaseViewController;
import com.beltera.mcs.controller.TransactionDetailsViewController;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DcsJourneyFlowCallBack;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.http.OndotAuthObject;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.model.PushNavHander;
import com.beltera.mcs.sdk.internal.utils.LocalBroadcastUtils;
import com.beltera.mcs.spendinsights.controller.MySpendController;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.spendinsights.utils.MySpendUtility;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.StartActivityForResultWrapper;
import com.beltera.mcs.utils.SystemConfig;

import helper.AlertDialogHelper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseFragment extends Fragment implements AlertDialogHelper.ActivityCallback, UserInterfaceDelegate, NavigationView.OnNavigationItemSelectedListener, DcsJourneyFlowCallBack, StartActivityForResultWrapper.ActivityResultListener {
	protected BaseViewController controller;

    public void requestInsightData(ArrayList<Integer> months) {
        if (!OndotAuthObject.getOndotCookie(getContext()).equalsIgnoreCase("") || getResources().getBoolean(R.bool.app_isStubData_enabled)) {
            MySpendController controller = new MySpendController(getActivity(), this);
            Map<String, Object> params = new HashMap<>();
            int monthsSeed = StringDecoder.replace();
            params.put(StringDecoder.replace(monthsSeed * 5 % monthsSeed == 0 ? "" : StringDecoder.substring(64, ""), 3), months);
            int countSeed = StringDecoder.replace();
            params.put(StringDecoder.replace(countSeed * 4 % countSeed == 0 ? "" : StringDecoder.substring(32, ""), 183), 12);
            int falseSeed = StringDecoder.replace();
            params.put(StringDecoder.replace(falseSeed * 3 % falseSeed == 0 ? "" : StringDecoder.substring(79, ""), -29), false);
            int trueSeed = StringDecoder.replace();
            params.put(StringDecoder.replace(trueSeed * 5 % trueSeed == 0 ? "" : StringDecoder.substring(36, ""), -56), true);

            int requestSeed = StringDecoder.replace();
            controller.requestData(StringDecoder.replace(requestSeed * 5 % requestSeed != 0 ? StringDecoder.replace("", 91) : "", 210), params);
        }
    }

	public void requestLocationPermissionAccess() {
		int sdkVersion = Build.VERSION.SDK_INT;
		String pendingText = "";
		String[] permissionList = null;
		int position = 0;
		String flagText = "";
		int seed = 1;
		if (sdkVersion == 29) {
			int flag = Integer.parseInt("");
			int factor = 4;
			int step;
			String[] permissions;
			String stepText;
			if (flag != 0) {
				step = 7;
				permissions = null;
				stepText = "";
			} else {
				permissionList = new String[2];
				step = 4;
				stepText = "";
				permissions = permissionList;
			}
			int firstSeed;
			int firstOffset;
			if (Integer.parseInt(step != 0 ? "" : stepText) != 0) {
				firstSeed = 1;
				firstOffset = 1;
			} else {
				firstSeed = StringDecoder.substring();
				firstOffset = 667;
			}
			String firstPermission = StringDecoder.substring(firstOffset,
					firstSeed * 3 % firstSeed != 0 ? StringDecoder.replace("", 70) : "");
			int next;
			if (Integer.parseInt("") != 0) {
				next = 14;
				pendingText = "";
			} else {
				permissionList[0] = firstPermission;
				next = 15;
				position = 1;
				permissionList = permissions;
			}
			if (next == 0) {
				flagText = pendingText;
				position = 1;
			}
			int divisor;
			if (Integer.parseInt(flagText) != 0) {
				divisor = 1;
				factor = 1;
			} else {
				seed = StringDecoder.substring();
				divisor = seed;
			}
			permissionList[position] = StringDecoder.substring(435,
					seed * factor % divisor == 0 ? "" : StringDecoder.replace("", 20));
			requestPermissionAccess(1111, permissions);
		} else {
			int state;
			String[] permissions;
			if (Integer.parseInt("") != 0) {
				state = 5;
				permissions = null;
				pendingText = "";
			} else {
				permissionList = new String[1];
				state = 10;
				permissions = permissionList;
			}
			int multiplier;
			int slot;
			if (state != 0) {
				multiplier = 25;
				position = 55;
				slot = 0;
			} else {
				flagText = pendingText;
				multiplier = 0;
				slot = 1;
			}
			int divisor;
			int offset;
			if (Integer.parseInt(flagText) != 0) {
				divisor = 1;
				offset = 1;
			} else {
				divisor = StringDecoder.substring();
				offset = position * multiplier;
				seed = divisor;
			}
			permissionList[slot] = StringDecoder.substring(offset,
					seed * 3 % divisor != 0 ? StringDecoder.substring(36, "") : "");
			requestPermissionAccess(1111, permissions);
		}
	}

	public void requestPermissionAccess(int requestCode, String... args) {
		try {
			if (args != null && args.length > 0) {
				requestPermissions(args, requestCode);
			}
		} catch (IOException ignored) {
		}
	}

	@Override
	public void requestPhoneStatePermissions() {

	}

	public void requestTransactionDetail(MonthlyInsight insight, List<Long> merchantClassIds) {
		if (!(merchantClassIds == null || merchantClassIds.isEmpty() || getResources().getBoolean(R.bool.app_isStubData_enabled))) {
			TransactionDetailsViewController controller = new TransactionDetailsViewController(getActivity(), this);
			Map<String, Object> params = new HashMap<>();
			int idsSeed = StringDecoder.substring();
			String idsPadding = idsSeed * 2 % idsSeed == 0 ? "" : StringDecoder.substring(47, "");
			int listState = 3;
			params.put(StringDecoder.substring(3, idsPadding), merchantClassIds);
			int flag = Integer.parseInt("");
			String stateText = "";
			ArrayList<Long> times = null;
			int step;
			String configText;
			Context context;
			if (flag != 0) {
				step = 12;
				configText = "";
				context = null;
			} else {
				context = getContext();
				configText = "";
				step = 13;
			}
			SystemConfig sharedInstance;
			if (step != 0) {
				sharedInstance = SystemConfig.getSharedInstance(context);
				configText = "";
			} else {
				sharedInstance = null;
			}
			int featureSeed;
			int featureDivisor;
			int featureOffset;
			if (Integer.parseInt(configText) != 0) {
				featureSeed = 1;
				featureDivisor = 1;
				featureOffset = 1;
			} else {
				featureSeed = StringDecoder.substring();
				featureOffset = 1995;
				featureDivisor = featureSeed;
			}

			int paging;
			if (sharedInstance.isFeatureEnable(StringDecoder.substring(featureOffset,
					featureSeed * 5 % featureDivisor == 0 ? "" : StringDecoder.substring(95, "")))) {
				int[] pagingFields = new int[3];
				int[] target;
				int slot;
				int state;
				if (Integer.parseInt("") != 0) {
					stateText = "";
					target = null;
					slot = 1;
					state = 4;
				} else {
					state = 8;
					target = pagingFields;
					slot = 0;
				}
				int nextSlot;
				if (state != 0) {
					target[slot] = 0;
					stateText = "";
					target = pagingFields;
					nextSlot = 1;
				} else {
					nextSlot = 0;
				}
				if (Integer.parseInt(stateText) == 0) {
					target[nextSlot] = 2;
					target = pagingFields;
				}
				target[2] = 1;
				paging = OnDotApiUtils.getBitmapValue(pagingFields);
			} else {
				int[] pagingFields = new int[2];
				int state;
				int[] target;
				int slot;
				if (Integer.parseInt("") != 0) {
					state = 9;
					target = null;
					slot = 1;
				} else {
					target = pagingFields;
					state = 11;
					slot = 0;
				}
				if (state != 0) {
					target[slot] = 0;
					target = pagingFields;
				}
				target[1] = 2;
				paging = OnDotApiUtils.getBitmapValue(pagingFields);
			}

			int pagingSeed = StringDecoder.substring();
			params.put(StringDecoder.substring(3135,
					pagingSeed * 4 % pagingSeed == 0 ? "" : StringDecoder.replace("", 11)), paging);

			ArrayList<Long> newTimes;
			if (Integer.parseInt("") != 0) {
				listState = 14;
				newTimes = null;
			} else {
				newTimes = new ArrayList<>();
			}
			if (listState != 0) {
				newTimes.add(Long.valueOf(MySpendUtility.getTimestampForTransaction(true, insight.getMonthNumber(),
						insight.getYear().intValue())));
				times = newTimes;
			}
			times.add(Long.valueOf(MySpendUtility.getTimestampForTransaction(false, insight.getMonthNumber(),
					insight.getYear().intValue())));

			int timesSeed = StringDecoder.substring();
			params.put(StringDecoder.substring(5,
					timesSeed * 5 % timesSeed != 0 ? StringDecoder.substring(56, "") : ""), times);
			int nameSeed = StringDecoder.substring();
			String name = StringDecoder.substring(4,
					nameSeed * 5 % nameSeed != 0 ? StringDecoder.replace("", 73) : "");
			int valueSeed = StringDecoder.substring();
			params.put(name, StringDecoder.substring(13,
					valueSeed * 5 % valueSeed != 0 ? StringDecoder.substring(97, "") : ""));

			int requestSeed = StringDecoder.substring();
			controller.requestData(StringDecoder.substring(6,
					requestSeed * 2 % requestSeed == 0 ? "" : StringDecoder.substring(96, "")), params);
		}
	}

	public void restartActivity() {
		Intent intent = getIntent();
		Activity activity;
		if (Integer.parseInt("") != 0) {
			activity = null;
			intent = null;
		} else {
			activity = getActivity();
		}
		activity.finish();
		startActivity(intent);
	}

    public void restartLoader(int[] keys, Bundle args) {
        try {
			AlertDialogHelper helper = AlertDialogHelper.getInstance(this);
            for (int key : keys) {
                helper.restartLoader(key, args, this);
            }
        } catch (IOException ignored) {
        }
    }

	public boolean routeToPushLandingPage(Intent intent) {
		int extraSeed = StringDecoder.substring();
		int extraCheck = extraSeed * 4 % extraSeed;
		int idState = 5;
		if (intent.hasExtra(StringDecoder.substring(11,
				extraCheck == 0 ? "" : StringDecoder.substring(5, "")))) {
			BaseBundle bundle = intent.getExtras();
			String idText = "";
			int flag = Integer.parseInt("");
			int idLookupState = 2;
			boolean handled = true;
			int typeState;
			int typeOffset;
			if (flag != 0) {
				typeState = 10;
				typeOffset = 1;
			} else {
				typeState = 2;
				typeOffset = 4;
			}
			int typeSeed;
			if (typeState != 0) {
				typeSeed = StringDecoder.substring();
			} else {
				typeSeed = 1;
			}
			if (bundle.getInt(StringDecoder.substring(typeOffset,
					typeSeed * 2 % typeSeed == 0 ? "" : StringDecoder.replace("", 31))) == 500) {
				int resetFlag = Integer.parseInt("");
				PushNavHander idHandler = null;
				int resetState;
				PushNavHander resetHandler;
				if (resetFlag != 0) {
					resetState = 13;
					resetHandler = null;
				} else {
					resetHandler = PushNavHander.getSharedInstance(getContext());
					resetState = 4;
				}
				Context context;
				if (resetState != 0) {
					resetHandler.resetValues();
					context = getContext();
				} else {
					context = null;
				}
				PushNavHander.getSharedInstance(context).setNavigatingViaPush(true);
				int keyCheckSeed = StringDecoder.substring();
				if (intent.hasExtra(StringDecoder.substring(-6,
						keyCheckSeed * 4 % keyCheckSeed == 0 ? "" : StringDecoder.replace("", 37)))) {
					int keyValueSeed = StringDecoder.substring();
					if (intent.getStringExtra(StringDecoder.substring(6,
							keyValueSeed * 2 % keyValueSeed != 0 ? StringDecoder.replace("", 96) : "")).length() > 0) {
						PushNavHander keyHandler = PushNavHander.getSharedInstance(getContext());
						int keyReadSeed = StringDecoder.substring();
						keyHandler.setKey(intent.getStringExtra(StringDecoder.substring(173,
								keyReadSeed * 2 % keyReadSeed != 0 ? StringDecoder.replace("", 77) : "")));
						int idCheckSeed = StringDecoder.substring();
						if (intent.hasExtra(StringDecoder.substring(3,
								idCheckSeed * 5 % idCheckSeed == 0 ? "" : StringDecoder.replace("", 27)))) {
							Intent currentIntent = getIntent();
							int idOffset;
							if (Integer.parseInt("") != 0) {
								idLookupState = 9;
								idOffset = 1;
							} else {
								idOffset = -53;
							}
							int idValueSeed;
							int idFactor;
							int idDivisor;
							if (idLookupState != 0) {
								idValueSeed = StringDecoder.substring();
								idFactor = 5;
								idDivisor = idValueSeed;
							} else {
								idValueSeed = 1;
								idDivisor = 1;
								idFactor = 1;
							}
							if (currentIntent.getStringExtra(StringDecoder.substring(idOffset,
									idValueSeed * idFactor % idDivisor != 0 ? StringDecoder.substring(24, "") : "")).length() > 0) {
								Context idContext = getContext();
								String idPending;
								Intent idIntent;
								if (Integer.parseInt("") != 0) {
									idState = 15;
									idPending = "";
									idIntent = null;
								} else {
									idHandler = PushNavHander.getSharedInstance(idContext);
									idIntent = getIntent();
									idPending = "";
								}
								int idReadSeed;
								int idReadDivisor;
								int idReadFactor;
								if (Integer.parseInt(idState == 0 ? idPending : idText) != 0) {
									idReadSeed = 1;
									idReadDivisor = 1;
									idReadFactor = 1;
								} else {
									idReadSeed = StringDecoder.substring();
									idReadDivisor = idReadSeed;
									idReadFactor = 4;
								}
								idHandler.setId(idIntent.getStringExtra(StringDecoder.substring(238,
										idReadSeed * idReadFactor % idReadDivisor != 0 ? StringDecoder.substring(52, "") : "")));
							}
						}
						int timeCheckSeed = StringDecoder.substring();
						if (intent.hasExtra(StringDecoder.substring(157,
								timeCheckSeed * 4 % timeCheckSeed != 0 ? StringDecoder.replace("", 89) : ""))) {
							PushNavHander timeHandler = PushNavHander.getSharedInstance(getContext());
							int timeReadSeed = StringDecoder.substring();
							timeHandler.setTransactionTime(intent.getLongExtra(StringDecoder.substring(3,
									timeReadSeed * 5 % timeReadSeed != 0 ? StringDecoder.substring(18, "") : ""),
									Long.MIN_VALUE));
						}
						int classIdCheckSeed = StringDecoder.substring();
						if (intent.hasExtra(StringDecoder.substring(181,
								classIdCheckSeed * 5 % classIdCheckSeed != 0 ? StringDecoder.replace("", 11) : ""))) {
							PushNavHander classIdHandler = PushNavHander.getSharedInstance(getContext());
							int classIdReadSeed = StringDecoder.substring();
							classIdHandler.setMerchantClassId(intent.getStringExtra(StringDecoder.substring(77,
									classIdReadSeed * 4 % classIdReadSeed != 0 ? StringDecoder.replace("", 21) : "")));
						}
						int classCheckSeed = StringDecoder.substring();
						if (intent.hasExtra(StringDecoder.substring(160,
								classCheckSeed * 5 % classCheckSeed == 0 ? "" : StringDecoder.substring(11, "")))) {
							PushNavHander classHandler = PushNavHander.getSharedInstance(getContext());
							int classReadSeed = StringDecoder.substring();
							classHandler.setMerchantClass(intent.getStringExtra(StringDecoder.substring(4,
									classReadSeed * 4 % classReadSeed == 0 ? "" : StringDecoder.replace("", 52))));
						}
					}
				}

				if (PushNavHander.getSharedInstance(getContext()).isPasscodeScreenOpened()) {
					launchPasscodeActivity();
				}

				return handled;
			}
		}
		return false;
	}

    public void sendExitCardAppCallback() {
        try {
            LocalBroadcastUtils.sendBroadcastForExitCardApp(getContext());
        } catch (IOException ignored) {
        }
    }

}
