/*
 * Subclasses override write to produce XML, which the no-argument constructor captures into data,
 * or override read to receive the parsed root of a string given to the other constructor, which
 * leaves data null.
 */
package com.pelmenex.utilities.quick;

import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlWriter;

import java.io.IOException;
import java.io.StringWriter;

public class QuickXML {

	private String data;

	public QuickXML() {
		StringWriter writer = new StringWriter();

		XmlWriter xml = new XmlWriter(writer);

		try {
			write(xml);
		} catch (IOException e) {
			e.printStackTrace();
		}

		data = writer.toString();
    }
 
	public QuickXML(String data) {
		XmlReader xml = Pools.obtain(XmlReader.class);
		read(xml.parse(data));
		Pools.free(xml);
	}

	public void read(XmlReader.Element root) {

	}

	public void write(XmlWriter xml) throws IOException {
		
	}

	public String getData() {
		return data;
	}

}
