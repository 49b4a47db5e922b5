/*
 * Lazily produces the parsed Content-Type of a response, or null when the header is absent or the
 * parser rejects it.
 */
package app.http;

import functions.ZeroArgFunction;

import network.ContentType;

import text.TextPattern;

public final class ContentTypeParser implements ZeroArgFunction {
    public final Response response;

    public ContentTypeParser(Response response) {
        this.response = response;
    }

    @Override
    public final Object invoke() {
        String value = this.response.headers.get("Content-Type");
        if (value != null) {
            try {
                TextPattern pattern = ContentType.PATTERN;
                // A malformed header throws IllegalArgumentException, which becomes a null result
                // instead of reaching the caller.
                return ContentType.Parser.parse(value);
            } catch (IllegalArgumentException e) {
                return null;
            }
        } else {
            return null;
        }
    }
}
