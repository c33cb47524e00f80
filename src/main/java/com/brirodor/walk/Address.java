package com.brirodor.walk;

/**
 * One row of a museum list: the label that the list shows and the distance in metres that the
 * list is sorted by.
 */
public class Address {
	private final String label;
	private final int distance;

	public Address(String label, int distance) {
		this.label = label;
		this.distance = distance;
	}

	public int getDistance() {
		return distance;
	}

	@Override
	public String toString() {
		return label;
	}
}
