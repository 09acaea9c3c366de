/*
 * Turns messages from the GAIA link, delivered on an Android Handler, into state changes on
 * MainActivity. For link messages (connected, error, disconnected) it dismisses the connect dialog
 * and then resets state or schedules work. An unhandled message carries a GaiaCommand, which is
 * stored in activity.pendingCommand and then decoded. A successful acknowledgement updates fields
 * such as battery level, API version, language and buzzer mode from its payload bytes, and an
 * event (command 16387) is logged and acknowledged. After a connect, a PostConnectRunnable is
 * posted on callbackHandler after 500 ms; after a disconnect, a ReconnectRunnable may be posted on
 * uiHandler after 6500 ms.
 */
package com.raldeto.smartconnect.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.csr.gaia.android.library.Gaia;
import com.csr.gaia.android.library.GaiaCommand;
import com.csr.gaia.android.library.GaiaLink;

import java.io.IOException;

class GaiaMessageHandler extends Handler {

	/**
	 * Activity whose fields this handler reads and writes; the two runnables reach it through this
	 * field as well.
	 */
	final MainActivity activity;

	/**
	 * One instance is kept for the handler's lifetime, so removeCallbacks can drop an earlier
	 * posting before a new one is queued.
	 */
	private Runnable reconnectRunnable = new ReconnectRunnable(this);

	private Runnable connectRunnable = new PostConnectRunnable(this);

	GaiaMessageHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Message types with no case below leave the switch without any action.
		final GaiaLink.Message messageType = GaiaLink.Message.valueOf(msg.what);
		switch (messageType) {
		case CONNECTED:
			scheduleDelayedConnect();
			if (activity.connectDialog != null)
				activity.connectDialog.dismiss();

			break;

		case UNHANDLED:
			handleGaiaMessage(msg);
			if (activity.connectDialog != null)
				activity.connectDialog.dismiss();
			break;

		case ERROR:
			// msg.obj is cast to Exception, so an ERROR message must carry one or the cast fails.
			Log.d("ReplaceVoicePrompts", "GAIA: " + ((Exception) msg.obj).toString());
			if (activity.connectDialog != null)
				activity.connectDialog.dismiss();
			MainActivity.connected = false;
			activity.resetState();
			MainActivity.connected = false;
			break;
		case DISCONNECTED:

			try {

				// The link is closed even though it already reported the disconnect; a failure is
				// only logged, and the finally block still clears connection state and dismisses
				// the dialog.
				MainActivity.gaiaLink.disconnect();
			} catch (IOException e) {

				Log.d("ReplaceVoicePrompts", "Disconnect failed: " + e.getMessage());
			} finally {
				MainActivity.connected = false;
				if (activity.connectDialog != null)
					activity.connectDialog.dismiss();
				activity.resetState();

				// reconnectRequested is cleared on every CONNECTED, so at most one automatic
				// reconnect follows each connection.
				if (activity.reconnectRequested) {

					// Removing before posting means repeated disconnects restart the 6.5 s delay
					// instead of queueing several reconnect attempts.
					activity.uiHandler.removeCallbacks(reconnectRunnable);
					activity.uiHandler.postDelayed(reconnectRunnable, 6500);
				}
			}

			break;
		}

	}

	/**
	 * Decodes the GaiaCommand from an UNHANDLED message. A successful acknowledgement is routed by
	 * command number and updates activity or MainActivity fields from payload bytes, where byte 0
	 * is checked as a status before later bytes are read. A failed acknowledgement only dismisses
	 * the loading and sync dialogs. Command 16387 is an event, which is logged by id and
	 * acknowledged. Any other command is ignored, and the command stays in pendingCommand after
	 * return.
	 */
	private void handleGaiaMessage(Message msg) {

		activity.pendingCommand = (GaiaCommand) msg.obj;
		final Gaia.Status status = activity.pendingCommand.getStatus();
		final int command = activity.pendingCommand.getCommand();
		Log.i("ReplaceVoicePrompts", "handleTheUnhandled: "
				+ Gaia.hexw(command) + " status:" + status);
		if (activity.pendingCommand.isAcknowledgement()) {

			if (status == Gaia.Status.SUCCESS) {

				Log.d("ReplaceVoicePrompts",Integer.toHexString(activity.pendingCommand.getVendorId()) + ":" + Integer.toHexString(activity.pendingCommand.getCommandId())+ " = " + activity.pendingCommand.getPayload().length);
				switch (command) {

				// Payload byte 0 is treated as a status, 0 meaning success. On success
				// promptsEnabled wins over buzzerSent, which wins over the aptxEnabled
				// toggle.
				case 647:
				case 1810:
					// The loading dialog is dismissed whether or not the status byte reports
					// success.
					if (activity.loadingDialog != null)
						activity.loadingDialog.dismiss();
					if(!(activity.pendingCommand.getByte(0) == 0)){
						Log.d("ReplaceVoicePrompts", "set Aptx failed");

					}else{
						if(activity.promptsEnabled ){
							Log.d("ReplaceVoicePrompts", "write pskey47 successfully");
							activity.promptsEnabled = false;

						}else{
							if (MainActivity.buzzerSent){
								MainActivity.buzzerSent = false;
								activity.showConfirmationDialog(3);
							}else{

								// With neither flag set, a success response flips the local
								// aptxEnabled flag.
								activity.aptxEnabled = !activity.aptxEnabled;
								Log.d("ReplaceVoicePrompts", "set Aptx successfully");
							}
						}

					}
					break;

				case 519:
					Log.d("ReplaceVoicePrompts", "Set LED control result");
					break;

				case 385:
					for (int j = 0; j < activity.pendingCommand.getPayload().length; j++) {
						Log.d("ReplaceVoicePrompts", "LED_CONFIGURATION[" + j + "]="
								+ String.format("%02x",  activity.pendingCommand.getPayload()[j]));
					}
					break;

				case 416:
					activity.pendingCommand.getByte(0);
					break;

				case 642:
					if (activity.pendingCommand.getByte(0) == 0) {
						// controlSetting takes payload byte 1 only when byte 0 is 0; otherwise it
						// keeps its old value.
						activity.controlSetting = activity.pendingCommand.getByte(1);
					}
					break;

				case 650:
					Log.d("ReplaceVoicePrompts", "Got voice prompt command response");

					if (activity.pendingCommand.getByte(0) == 0) {
						MainActivity.languageId = activity.pendingCommand.getByte(1);
						Log.d("ReplaceVoicePrompts", "mVoicePromptFlag:" + MainActivity.languageId);
					}

					break;
				case 770:
					if (activity.pendingCommand.getByte(0) == 0) {

						// Bytes 1 and 2 form a big-endian unsigned 16-bit level, and masking with
						// 0xFF stops sign extension, e.g. 0x01 and 0x2C give 256 + 44 = 300, and
						// 0xFF 0xFF give 65535 rather than -1.
						activity.batteryLevel = ((0xFF & activity.pendingCommand.getByte(1)) << 8)
								| (0xFF & activity.pendingCommand.getByte(2));
					} else {
						// A nonzero status reports level 0, and the notification below is still
						// updated with that value.
						activity.batteryLevel = 0;
					}
					Log.d("ReplaceVoicePrompts", "COMMAND_GET_CURRENT_BATTERY_LEVEL: "
							+ activity.batteryLevel);


					activity.updateBatteryNotification(activity.batteryLevel);
					break;
				case 772:

					if (activity.pendingCommand.getByte(0) == 0) {
						StringBuilder voltage = new StringBuilder();
						byte[] batteryvoltage = activity.pendingCommand.getPayload();
						for (byte b : batteryvoltage) {
							String hex = Gaia.hexb(b);
							int value = Integer.valueOf(hex, 16);
							voltage.append(value);
						}

					}

					break;
				case 768:
					if(!(activity.pendingCommand.getByte(0) == 0)){
						activity.apiVersion = null;
						break;
					}
					// Payload bytes 1 to 3 are joined with dots, e.g. 3, 0, 1 give "3.0.1".
					activity.apiVersion = (activity.pendingCommand.getByte(1) + "."
							+ activity.pendingCommand.getByte(2) + "." + activity.pendingCommand.getByte(3));
					Log.d("ReplaceVoicePrompts", "mAPIVersion: " + activity.apiVersion);

					break;
				case 769:
					if (activity.pendingCommand.getByte(0) == 0) {
						// RSSI is payload byte 1 on success and 0 on a nonzero status.
						activity.currentRssi = activity.pendingCommand.getByte(1);
						break;
					}
					activity.currentRssi = 0;
					break;
				case 530:
					try {
						// After a successful 530, two follow-up requests go out with vendor 10:
						// 658, whose response sets selectedLanguage below, and 416.
						MainActivity.gaiaLink.sendCommand(10, 658);
						MainActivity.gaiaLink.sendCommand(10, 416);
					} catch (IOException e) {
						Log.d("ReplaceVoicePrompts",
								"Failure when sending set language command: " + e.getMessage());
					}

					break;
				case 658:


					Log.d("ReplaceVoicePrompts", "Got Switch language command response");
					if (activity.pendingCommand.getByte(0) == 0) {
						MainActivity.selectedLanguage = activity.pendingCommand.getByte(1);
						Log.d("ReplaceVoicePrompts", "mCurrentLanguageID:"
								+ MainActivity.selectedLanguage);
					}

					break;
				case 661:
					if (activity.pendingCommand.getByte(0) == 0) {
						MainActivity.buzzerMode = activity.pendingCommand.getByte(1);
					}
					break;
				case 1809:
					if (activity.pendingCommand.getByte(0) == 0) {
						// The PS key id is carried in payload bytes 1 and 2
						String retrieveKey = String.format("%02x", activity.pendingCommand.getByte(1))
								+ String.format("%02x", activity.pendingCommand.getByte(2));
						Log.d("ReplaceVoicePrompts", "retrieveKey = " + retrieveKey);
						// Key 02b9 is matched but gets no action; keys 0299, 0293, 029e and 02a0
						// each decode or copy the payload, and any other key is ignored.
						if (!"02b9".equalsIgnoreCase(retrieveKey)) {
							if ("0299".equalsIgnoreCase(retrieveKey)) {
								for (int i1 = 0; i1 < activity.pendingCommand.getPayload().length; i1++) {
									Log.d("ReplaceVoicePrompts", "PSKEY_FEATURE_BLOCK[" + i1 + "]="
											+ String.format("%02x", activity.pendingCommand.getPayload()[i1]));
								}

								// The 14-byte block holds the header bytes 0x00 0x0f, then up to
								// 12 payload bytes taken from index 3 onward, after the status and
								// key bytes.
								activity.pskeyFeatureBlock = new byte[14];
								activity.pskeyFeatureBlock[0] = 0;
								activity.pskeyFeatureBlock[1] = 0x0f;
								int arrayLength1 = 12;
								// A short payload copies fewer bytes and leaves the rest of the
								// block zero, and Math.max keeps the length from going negative,
								// e.g. a 10-byte payload copies 7 bytes into indices 2 to 8.
								if ((activity.pendingCommand.getPayload().length - 3) < 12) {
									arrayLength1 = Math.max(0, activity.pendingCommand.getPayload().length - 3);
								}
								System.arraycopy(activity.pendingCommand.getPayload(), 3, activity.pskeyFeatureBlock, 2,
										arrayLength1);
								Log.d("ReplaceVoicePrompts", "PSKEY_FEATURE_BLOCK[15]="
										+ bytesToHex(activity.pskeyFeatureBlock));

								// Raw payload byte 13 becomes pskeyFeatureBlock[12] after the copy
								// (13 - 3 + 2).
								if (activity.pendingCommand.getPayload().length > 13
										&& (activity.pendingCommand.getPayload()[13] & 0x03) == 0x03) {
									activity.aptxEnabled = true;
								} else {
									activity.aptxEnabled = false;
								}


								for (int g = 0; g < activity.pskeyFeatureBlock.length; g++) {
									Log.d("ReplaceVoicePrompts", "mPskeydata15[" + g + "]="
											+ activity.pskeyFeatureBlock[g]);
								}

								// Bit 0 of block byte 3 is read into discoverableOnPowerOn and
								// then cleared in the stored block.
								if ((activity.pskeyFeatureBlock[3] & 0x01) == 0x01) {
									activity.discoverableOnPowerOn = true;
									activity.pskeyFeatureBlock[3] &= 0xFE;
								} else {
									activity.discoverableOnPowerOn = false;
								}
								Log.d("ReplaceVoicePrompts", "discoverable mode on power on :"
										+ (activity.discoverableOnPowerOn ? "true" : "false"));

								// In the same way, bit 2 (0x04) of block byte 2 sets
								// remainDiscoverable and is cleared in the block with mask 0xFB.
								if ((activity.pskeyFeatureBlock[2] & 0x04) == 0x04) {
									activity.remainDiscoverable = true;
									activity.pskeyFeatureBlock[2] &= 0xFB;
								} else {
									activity.remainDiscoverable = false;
								}
								Log.d("ReplaceVoicePrompts", "remain discoverable at all time :"
										+ (activity.remainDiscoverable ? "true" : "false"));
							} else if ("0293".equalsIgnoreCase(retrieveKey)) {
								for (int i1 = 0; i1 < activity.pendingCommand.getPayload().length; i1++) {
									Log.d("ReplaceVoicePrompts", "PSKEY_USER_9[" + i1 + "]="
											+ String.format("%02x", activity.pendingCommand.getPayload()[i1]));
								}
								// languageCount is a big-endian 16-bit value from raw payload
								// bytes 5 and 6, read only when the payload is long enough, e.g.
								// 0x00 0x05 gives 5; otherwise it keeps its old value.
								if (activity.pendingCommand.getPayload().length > 6) {
									MainActivity.languageCount = (activity.pendingCommand.getPayload()[5] & 0xFF) << 8
											| (activity.pendingCommand.getPayload()[6] & 0xFF);
								}
								Log.d("ReplaceVoicePrompts", "total language number is:" + MainActivity.languageCount);
							} else if ("029e".equalsIgnoreCase(retrieveKey)) {
								for (int i1 = 0; i1 < activity.pendingCommand.getPayload().length; i1++) {
									Log.d("ReplaceVoicePrompts", "PSKEY_USER_20[" + i1 + "]="
											+ String.format("%02x", activity.pendingCommand.getPayload()[i1]));
								}
								// Same layout as the feature block: the header bytes 0x00 0x14,
								// then up to 96 payload bytes from index 3.
								MainActivity.pskeyUser20 = new byte[98];
								MainActivity.pskeyUser20[0] = 0;
								MainActivity.pskeyUser20[1] = 0x14;
								int arrayLength = 96;
								if ((activity.pendingCommand.getPayload().length - 3) < 96) {
									arrayLength = Math.max(0, activity.pendingCommand.getPayload().length - 3);
								}
								System.arraycopy(activity.pendingCommand.getPayload(), 3, MainActivity.pskeyUser20, 2, arrayLength);
								// Copy index 80 holds raw payload byte 81 (80 - 2 + 3); buzzerMode
								// becomes 1 only when that byte equals 0x2c.
								if (MainActivity.pskeyUser20[80] == 0x2c) {
									MainActivity.buzzerMode = 1;
								} else {
									MainActivity.buzzerMode = 0;
								}
							} else if ("02a0".equalsIgnoreCase(retrieveKey)) {
								for (int i1 = 0; i1 < activity.pendingCommand.getPayload().length; i1++) {
									Log.d("ReplaceVoicePrompts", "PSKEY_USER_22[" + i1 + "]="
											+ String.format("%02x", activity.pendingCommand.getPayload()[i1]));
								}
								// The header bytes 0x00 0x16, then up to 144 payload bytes; copy
								// index 104, checked below, holds raw payload byte 105.
								MainActivity.pskeyData22 = new byte[146];
								MainActivity.pskeyData22[0] = 0;
								MainActivity.pskeyData22[1] = 0x16;
								int arrayLength2 = 144;
								if ((activity.pendingCommand.getPayload().length - 3) < 144) {
									arrayLength2 = Math.max(0, activity.pendingCommand.getPayload().length - 3);
								}
								System.arraycopy(activity.pendingCommand.getPayload(), 3, MainActivity.pskeyData22, 2, arrayLength2);
								// buzzerMode is also written by 661 and by the 029e branch, so the
								// last response to arrive decides it.
								if (MainActivity.pskeyData22[104] == 0x1c) {
									MainActivity.buzzerMode = 1;
								} else {
									MainActivity.buzzerMode = 0;
								}
							}
						}
					}
					break;

				case 16385:
					Log.d("ReplaceVoicePrompts", "Register notification successfully");

					break;
				default:

				}

				// A successful acknowledgement returns here, so the dialog dismissal below runs
				// only for a non-success status.
				return;
			}

			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}
			if (activity.syncDialog != null) {
				activity.syncDialog.dismiss();
			}

			return;
		}

		else if (command == 16387) {
			final Gaia.EventId eventId = activity.pendingCommand.getEventId();
			Log.d("ReplaceVoicePrompts", "Event " + eventId.toString());

			switch (eventId) {

			case DEVICE_STATE_CHANGED:
				Log.d("ReplaceVoicePrompts", "current state : "
						+ new String(activity.pendingCommand.getPayload()));
				break;

			case DEBUG_MESSAGE:
				Log.d("ReplaceVoicePrompts", "DEBUG_MESSAGE : "
						+ new String(activity.pendingCommand.getPayload()));
				break;

			case CHARGER_CONNECTION:

				break;
			case USER_ACTION:
				// The user action number is read with getShort(1) and logged as four hex digits,
				// together with its name from getUaName.
				final int uaNumber = activity.pendingCommand.getShort(1);
				Log.d("ReplaceVoicePrompts", String.format(
						"HS Event 0x%04X --> %s",
						uaNumber, activity.getUaName(uaNumber)));

				break;
			case AV_COMMAND:
				Log.d("ReplaceVoicePrompts", "AV command : "
						+ new String(activity.pendingCommand.getPayload()));

				break;
			case KEY:
				Log.d("ReplaceVoicePrompts", "Key Event " + eventId.toString());
				break;
			default:
				Log.d("ReplaceVoicePrompts", "Event " + eventId.toString());
				break;
			}

			// Every event, including ids that no case lists, is acknowledged with SUCCESS after
			// logging.
			activity.sendAcknowledgementForEvent(activity.pendingCommand, Gaia.Status.SUCCESS, eventId);
		}

	}

	/**
	 * Runs on each CONNECTED. The init commands are posted 500 ms later instead of sent at once,
	 * and removeCallbacks first keeps only one post pending if CONNECTED arrives again within the
	 * delay.
	 */
	private void scheduleDelayedConnect() {
		activity.reconnectRequested = false;
		MainActivity.connected = true;
		activity.callbackHandler.removeCallbacks(connectRunnable);
		activity.callbackHandler.postDelayed(connectRunnable, 500);
	}


	protected final char[] hexDigits = "0123456789ABCDEF".toCharArray();
	/**
	 * Converts each byte to two uppercase hex digits, high nibble first; masking with 0xFF treats
	 * negative bytes as unsigned, e.g. (byte) -1 gives "FF" and 0x0f gives "0F".
	 */
	public String bytesToHex(byte[] bytes) {
		char[] hexChars = new char[bytes.length * 2];
		for (int j = 0; j < bytes.length; j++) {
			int v = bytes[j] & 0xFF;
			hexChars[j * 2] = hexDigits[v >>> 4];
			hexChars[j * 2 + 1] = hexDigits[v & 0xF];
		}
		return new String(hexChars);
	}
}
