package com.dortavan.ePROTAI.nofuture.shapes;

import com.badlogic.gdx.math.Matrix4;

public interface ImmediateModeRenderer{
	/**
	 * Starts a batch drawn with the given combined projection and model-view matrix and primitive
	 * type; end finishes it.
	 */
	public void begin (Matrix4 projModelView, int primitiveType);

	/** Sets the current color.
	 * 
	 * @param r the red component
	 * @param g the green component
	 * @param b the blue component
	 * @param a the alpha component */
	public void color (float r, float g, float b, float a);

	/**
	 * Emits a vertex with the current color, normal and texture coordinates, so set those first.
	 */
	public void vertex (float x, float y, float z);

	/** Sets the current normal vector
	 * 
	 * @param x The x-component of the normal
	 * @param y The y-component of the normal
	 * @param z The z-component of the normal */
	public void normal (float x, float y, float z);

	/** Sets the current texture coordinates.
	 * @param u The u-component of the texture coordinates.
	 * @param v The v-component of the texture coordinates. */
	public void texCoord (float u, float v);

	public void end ();

	public int getMaxVertices ();

	public int getNumVertices ();

	public void dispose ();
}
