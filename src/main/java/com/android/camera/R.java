package com.android.camera;

public final class R {
}
