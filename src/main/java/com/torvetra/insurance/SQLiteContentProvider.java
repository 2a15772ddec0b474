/*
 * Abstract ContentProvider base that keeps a per-thread batch flag.
 */
package com.torvetra.insurance;

import android.content.ContentProvider;

public abstract class SQLiteContentProvider extends ContentProvider {
	/**
	 * Each thread sees its own value, which reads null until set.
	 */
	private final ThreadLocal<Boolean> batchInProgress = new ThreadLocal<Boolean>();
}
