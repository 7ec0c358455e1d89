package com.elrenia.libgdxStuff;

public class Stack {
	public int x[] = new int[100];
	public int y[] = new int[100];
	public int top = -1;
	boolean ok = true;
	public int i = 0;

	Stack() {

		for (; i < 100; i++) {
			x[i] = 0;
			y[i] = 0;
		}
	}

	// pushes the pair only if there is room and it is not already stored
	void push(int xx, int yy) {
		if (top == 99) {
		} else if (notfound(xx, yy)) {
			top++;
			x[top] = xx;
			y[top] = yy;
		}
	}

	/**
	 * True when the pair is not found in slots 0 to top. This reuses the field i as its index.
	 */
	private boolean notfound(int x2, int y2) {
		i = 0;
		while (i <= top) {

			if (x[i] == x2 && y[i] == y2) {
				return false;
			}

			i++;
		}

		return true;
	}

	/**
	 * Does nothing when empty.
	 */
	void pop() {
		if (top == -1) {
		} else {
			x[top] = 0;
			y[top] = 0;
			top--;
		}
	}

}
