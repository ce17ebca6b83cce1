/*
 * LinearLayoutManager whose f() override returns false in every mode and whose e() override defers
 * to the superclass in every mode; mode records 0 or 1 from the adapter variant.
 */
package app.click;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class NonScrollingLinearLayoutManager extends LinearLayoutManager {

	public final int mode;

	public NonScrollingLinearLayoutManager(int fromContext, int index) {
		super(fromContext);
		this.mode = index;
	}

	@Override
	public final boolean f() {
		switch (this.mode) {
			case 0:
				return false;
			case 1:
				return false;
			case 2:
				return false;
			default:
				return false;
		}
	}

	@Override
	public boolean e() {
		switch (this.mode) {
			case 0:
				return super.e();
			case 1:
				return super.e();
			case 3:
				return super.e();
			default:
				return super.e();
		}
	}
	
}
