/* Stand-in for libGDX (engine and renderer, not rebuilt here): only the members this game calls. */
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public interface Files {
	/** A file of the application's assets. */
	FileHandle internal(String path);
}
