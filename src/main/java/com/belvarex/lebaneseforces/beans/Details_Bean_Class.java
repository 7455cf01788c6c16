/*
 * Holds one description string behind a getter and a setter.
 */
package com.belvarex.lebaneseforces.beans;

public class Details_Bean_Class {
	String description;

	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
}
