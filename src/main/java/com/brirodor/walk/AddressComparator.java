package com.brirodor.walk;

import java.util.Comparator;

/**
 * Orders museum list rows nearest first.
 */
public class AddressComparator implements Comparator<Address> {

	@Override
	public int compare(Address a, Address b) {
		return Integer.compare(a.getDistance(), b.getDistance());
	}
}
