package com.google.android.gles_jni;

/** Test-side placeholder for the native GL binding that Robolectric cannot load. */
public class GLImpl {
}
