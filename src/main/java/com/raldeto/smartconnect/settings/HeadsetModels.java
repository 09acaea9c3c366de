/*
 * Holds fixed lookup tables for headsets: MAC_PREFIXES plus six parallel arrays, MODEL_NAMES,
 * SUPPORTED_FLAGS and four drawable arrays, each with 19 entries that line up by index. Position i
 * in every parallel array describes the same model; for example, index 12 is "MusicBand 811" with
 * flag 0 and the musicband811 logo, icon, headset and explain images. Adding, removing or
 * reordering a model means changing all six arrays at the same position, or lookups by index pair
 * a name with another model's flag or image.
 */
package com.raldeto.smartconnect.settings;

import com.raldeto.smartconnect.R;

public class HeadsetModels {

	// Bluetooth MAC address prefixes
	public static final String MAC_PREFIXES[] = { "00:0D:3C", "00:02:5B",
			"00:00:00" };

	// Model names
	public static String MODEL_NAMES[] = { "MusicBand Signature",
			"MyVoice 1100", "MusicBand 3300", "VoiceClip 6100", "MyVoice 2010",
			"Clip ll Mini Music Edition", "MusicClip 9100", "MyVoice 7000",
			"MusicClip 8110", "MusicBand 6300", "MusicBand Shine",
			"MusicBand 8300", "MusicBand 811", "MusicClip 8100",
			"ClipMusic 802HD", "VoiceClip 3100", "VoiceClip 7100",
			"MyVoice 2000", "MusicBoom 8500" };

	// Supported headsets
	public static int[] SUPPORTED_FLAGS = { 1, 0, 1, 0, 0, 1, 0, 1, 0, 1, 1, 0,
			0, 1, 0, 0, 1, 1, 0 };
	// 1 ---- support
	// 0 ---- not support

	public static int[] LOGO_IMAGES = { R.drawable.musicband_signature_logo,
			R.drawable.myvoice_2010_logo, R.drawable.musicband3300_logo,
			R.drawable.voiceclip6100_logo, R.drawable.myvoice_2010_logo,
			R.drawable.clip2_mini_musicedition_logo,
			R.drawable.musicclip9100_logo, R.drawable.myvoice7000_logo,
			R.drawable.musicclip8110_logo, R.drawable.musicband6300_logo,
			R.drawable.musicband8305_logo, R.drawable.musicband8300_logo,
			R.drawable.musicband811_logo, R.drawable.musicband8100_logo,
			R.drawable.clipmusic802_logo, R.drawable.voiceclip3100_logo,
			R.drawable.voiceclip_logo, R.drawable.myvoice2000_logo,
			R.drawable.musicboom8500_logo };

	/**
	 * Index-aligned with MODEL_NAMES; unlike the logo, headset and explain arrays, index 1 here
	 * has its own myvoice1100 image rather than the MyVoice 2010 one.
	 */
	public static int[] ICON_IMAGES = { R.drawable.musicbandsignature,
			R.drawable.myvoice1100, R.drawable.musicband3300,
			R.drawable.voiceclip6100, R.drawable.myvoice2010,
			R.drawable.clip2_mini_musicedition, R.drawable.musicclip9100,
			R.drawable.myvoice7000, R.drawable.musicclip8110,
			R.drawable.musicband6300, R.drawable.musicband8305,
			R.drawable.musicband8300, R.drawable.musicband811,
			R.drawable.musicband8100, R.drawable.clipmusic802,
			R.drawable.voiceclip3100, R.drawable.voiceclip,
			R.drawable.myvoice2000, R.drawable.musicboom8500 };

	/**
	 * Index 1 (MyVoice 1100) and index 4 (MyVoice 2010) both map to myvoice2010_headset, and index
	 * 10 (MusicBand Shine) maps to musicband8305_headset; the trailing comma adds no element.
	 */
	public static int[] HEADSET_IMAGES = { R.drawable.musicbandsignature_headset,
			R.drawable.myvoice2010_headset, R.drawable.musicband3300_headset,
			R.drawable.voiceclip6100_headset, R.drawable.myvoice2010_headset,
			R.drawable.clip2_mini_musicedition_headset,
			R.drawable.musicclip9100_headset, R.drawable.myvoice7000_headset,
			R.drawable.musicclip8110_headset, R.drawable.musicband6300_headset,
			R.drawable.musicband8305_headset, R.drawable.musicband8300_headset,
			R.drawable.musicband811_headset, R.drawable.musicband8100_headset,
			R.drawable.clipmusic802_headset, R.drawable.voiceclip3100_headset,
			R.drawable.voiceclip_headset, R.drawable.myvoice2000_headset,
			R.drawable.musicboom8500_headset, };

	/**
	 * Follows the same index order and the same shared entries as HEADSET_IMAGES, using the
	 * explain variant of each drawable.
	 */
	public static int[] EXPLAIN_IMAGES = { R.drawable.musicbandsignature_explain,
			R.drawable.myvoice2010_explain, R.drawable.musicband3300_explain,
			R.drawable.voiceclip6100_explain, R.drawable.myvoice2010_explain,
			R.drawable.clip2_mini_musicedition_explain,
			R.drawable.musicclip9100_explain, R.drawable.myvoice7000_explain,
			R.drawable.musicclip8110_explain, R.drawable.musicband6300_explain,
			R.drawable.musicband8305_explain, R.drawable.musicband8300_explain,
			R.drawable.musicband811_explain, R.drawable.musicband8100_explain,
			R.drawable.clipmusic802_explain, R.drawable.voiceclip3100_explain,
			R.drawable.voiceclip_explain, R.drawable.myvoice2000_explain,
			R.drawable.musicboom8500_explain };

}
