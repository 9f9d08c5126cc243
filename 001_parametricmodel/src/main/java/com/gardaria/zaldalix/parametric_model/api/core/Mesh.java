/*
 * Holds one mesh as a flat float array of vertex values, tagged with a reference string and a
 * MESH_TYPE; annular polygons may also carry a second array for the hole. serialize renders only
 * the outer vertex array, and the accessors hand the arrays out and take them in by reference,
 * without copying.
 */
package com.gardaria.zaldalix.parametric_model.api.core;

import java.util.Arrays;
import java.util.Locale;

public class Mesh {
	
	public static enum MESH_TYPE { POLY, ANNULAR_POLY, QUADS };

	protected String ref;
	protected MESH_TYPE type;
	
	protected float[] vertexData;
	/**
	 * Set only by the four-argument constructor or setHoleVertexData, so it is null otherwise;
	 * neither serialize nor toString includes it.
	 */
	private float[] holeVertexData; // For annular polygon				
	
	public Mesh(String ref, MESH_TYPE type, float[] vertexData) {
		this.ref = ref;
		this.type = type;
		this.vertexData = vertexData;		
	}
	
	public Mesh(String ref, MESH_TYPE type, float[] vertexData, float[] holeData) {
		this(ref, type, vertexData);
		this.holeVertexData = holeData;
	}

	public String serialize() {
		StringBuilder strBuilder = new StringBuilder();
		// Index 0 is read before the loop, so an empty array throws ArrayIndexOutOfBoundsException
		// and a null one throws NullPointerException; Locale.US keeps the decimal point, e.g. {1f,
		// 2.5f} gives "[ 1.000, 2.500]".
		strBuilder.append(String.format(Locale.US, "[ %.3f", vertexData[0]));
		for(int i = 1; i < vertexData.length; i++) {
			strBuilder.append(String.format(Locale.US, ", %.3f", vertexData[i]));			
		}
			
		strBuilder.append("]");
		return strBuilder.toString();
	}
	
	public String getRef() {
		return this.ref;
	}
	
	public void setRef(String ref) {
		this.ref = ref;
	}
	
	public MESH_TYPE getType() {
		return this.type;
	}
	
	public void setType(MESH_TYPE type) {
		this.type = type;
	}
	
	public float[] getVertexData() {
		return this.vertexData;
	}
	
	public void setVertexData(float[] vertexData) {
		this.vertexData = vertexData;
	}
	
	public float[] getHoleVertexData() {
		return this.holeVertexData;
	}
	
	public void setHoleVertexData(float[] holeVertexData) {
		this.holeVertexData = holeVertexData;
	}
	
	@Override
	public String toString() {
		return "Mesh [ref=" + ref + ", type=" + type + ", vertexData=" + Arrays.toString(vertexData) + "]";
	}
}
