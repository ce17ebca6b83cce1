/*
 * Page-change listener that HomeSectionsAdapter attaches once per banner pager, built with the
 * adapter variant, 0 or 1. Each of the three callbacks copies the stored position into a local and
 * returns without changing any state. Adding it therefore leaves the pager's scrolling, selection
 * and auto-scroll behaviour unchanged.
 */
package app.click;

import app.pager.PageChangeListener;

public final class PageScrollListener implements PageChangeListener {

	
	/**
	 * Holds the adapter variant, not a page index; the callbacks' own arguments carry page and
	 * offset values.
	 */
	public final int position;

	public PageScrollListener(int position) {
		this.position = position;
	}
	
	@Override
	public final void onPageStateChanged(int value) {
		final int pos = this.position;
	}
	
	
	@Override
	public final void onPageSelected(int loadEventCategory) {
		final int pos = this.position;
	}
	
	@Override
	public final void onPageScrolled(float percent, int pageIndex, int previousIndex) {
		final int pos = this.position;
	}

	private final void handleIndexA(int exitCode) {
    }

    private final void handleIndexB(int exitCode) {
    }

    private final void handleIndexC(int value) {
    }

    private final void handleIndexD(int value) {
    }

    private final void handleIndexE(int value) {
    }

    private final void handleIndexF(int value) {
    }

    private final void handleIndexG(int value) {
    }

    private final void handleIndexH(int value) {
    }

	private final void handleIndexI(int value) {
    }

    private final void handleIndexJ(int value) {
    }

    private final void handleIndexd(int value) {
    }

    private final void handleIndexe(int value) {
    }

    private final void handleIndexf(int value) {
    }

    private final void handleIndexg(int value) {
    }

    private final void handleIndexh(int value) {
    }

    private final void handleIndexi(int value) {
    }

    private final void handleIndexj(int value) {
    }

    private final void handleIndexk(int value) {
    }

    private final void handleIndexl(int value) {
    }

    private final void handleIndexm(int value) {
    }

    private final void handleIndexn(int value) {
    }

    private final void handleIndexz(int value) {
    }

    private final void handleOffsetO(float percent, int page, int positionOffsetPixels) {
    }

    private final void handleOffsetP(float percent, int page, int positionOffsetPixels) {
    }

    private final void handleOffsetQ(float percent, int page, int positionOffsetPixels) {
    }

    private final void handleOffsetR(float percent, int page, int positionOffsetPixels) {
    }

    private final void handleOffsetS(float percent, int page, int positionOffsetPixels) {
    }

    private final void handleOffsetT(float percent, int page, int positionOffsetPixels) {
    }

	private final void handleOffsetU(float percent, int page, int positionOffsetPixels) {
    }

    private final void handleOffsetV(float percent, int page, int positionOffsetPixels) {
    }

    private final void handleOffsetW(float percent, int page, int positionOffsetPixels) {
    }

    private final void handleOffsetX(float percent, int page, int positionOffsetPixels) {
    }

    private final void handleOffsetY(float percent, int page, int positionOffsetPixels) {
    }
}
