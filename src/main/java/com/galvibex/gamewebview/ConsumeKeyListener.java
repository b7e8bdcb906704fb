/*
 * Key listener that reports every key event as handled, so the view it is attached to does no key
 * handling of its own.
 */
package com.galvibex.gamewebview;

import android.view.KeyEvent;
import android.view.View;

public final class ConsumeKeyListener implements View.OnKeyListener
{
	@Override
	public final boolean onKey(final View v, final int keyCode, final KeyEvent event)
	{
		// consume all key events
		return true;
	}
}
