/*
 * Describes one model parameter: its Java type, reference, display name, implicit flag and default
 * value, all set once in the constructor. Only the current value and the emf key can change
 * afterwards, and the emf key stays null until setEmfKey is called.
 */
package com.gardaria.zaldalix.parametric_model.api.core;

public class ModelParameter {

	private Class type;
	private String ref;
	private String displayName;
	private String emfKey;
	// Implicit parameters are computed by the model and get no control in the form.
	private boolean implicit;
	
	private Object defaultValue;
	private Object value;
	
	public ModelParameter(Class type, String ref, String displayName, boolean implicit, Object defaultValue) {
		this.type = type;
		this.ref = ref;
		this.displayName = displayName;
		this.implicit = implicit;
		this.defaultValue = defaultValue;
		// Value starts equal to the default; setValue replaces only value, so getDefaultValue
		// still returns the original.
		this.value = defaultValue;
	}
	
	public Class getType() {
		return this.type;
	}
	
	public String getRef() {
		return this.ref;
	}
	
	public String getDisplayName() {
		return this.displayName;
	}
	
	public String getEmfKey() {
		return this.emfKey;
	}
	
	public void setEmfKey(String emfKey) {
		this.emfKey = emfKey;
	}
	
	public boolean isImplicit() {
		return this.implicit;
	}
	
	public Object getDefaultValue() {
		return this.defaultValue;
	}
	
	public Object getValue() {
		return this.value;
	}
	
	public void setValue(Object value) {
		this.value = value;
	}
}
