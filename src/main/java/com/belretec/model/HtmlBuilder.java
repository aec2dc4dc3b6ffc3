/*
 * Builds one HTML string from a node's title and content, then adds each direct child's title and
 * content, one level down only. Titles and content are inserted as raw markup, so content may
 * carry its own HTML tags.
 */
package com.belretec.model;

/**
 * Builds the UTF-8 HTML page that the detail screen shows for one node.
 */
public final class HtmlBuilder {

	public static String build(GuideNode node) {
		StringBuilder html = new StringBuilder();
		html.append("<html><head><meta charset=\"UTF-8\"></head><body>");
		html.append("<h2>").append(node.title).append("</h2>");
		html.append(node.content);
		for (GuideNode child : node.children) {
			html.append("<h3>").append(child.title).append("</h3>");
			html.append(child.content);
		}
		html.append("</body></html>");
		return html.toString();
	}
}
