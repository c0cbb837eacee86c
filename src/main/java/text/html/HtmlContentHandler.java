/*
 * Intercepts the SAX events that Html.fromHtml drives so that tagHandler can claim elements before
 * the platform's own handling sees them. The first handleTag call, which fromHtml makes for a tag
 * it does not handle itself, stores the output Editable and puts this object in place of the
 * reader's ContentHandler, keeping the old one in wrappedHandler. From then on every event passes
 * through here. Start and end elements go to tagHandler first and are forwarded only when it
 * returns false, and all other events are forwarded unchanged.
 */
package text.html;

import android.text.Editable;
import android.text.Html;

import org.sufficientlysecure.htmltextview.HtmlTagHandler;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class HtmlContentHandler implements ContentHandler, Html.TagHandler {

    public ContentHandler wrappedHandler;
    public Editable output;
    public HtmlTagHandlerBase tagHandler;

    public HtmlContentHandler(HtmlTagHandlerBase handler) {
        this.tagHandler = handler;
    }

    // implement Html.TagHandler

    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Installation happens only once, and the element whose callback triggers it is not itself
        // passed to tagHandler.
        if (wrappedHandler == null) {
            this.output = output;
            wrappedHandler = xmlReader.getContentHandler();
            xmlReader.setContentHandler(this);
        }
    }


    // implement ContentHandler

    @Override
    public void setDocumentLocator(Locator locator) {
        // Every forwarding method assumes installation has already happened; while wrappedHandler
        // is still null these calls would throw.
        wrappedHandler.setDocumentLocator(locator);
    }

    @Override
    public void startDocument() throws SAXException {
        wrappedHandler.startDocument();
    }

    @Override
    public void endDocument() throws SAXException {
        wrappedHandler.endDocument();
    }

    @Override
    public void startPrefixMapping(String prefix, String uri) throws SAXException {
        wrappedHandler.startPrefixMapping(prefix, uri);
    }

    @Override
    public void endPrefixMapping(String prefix) throws SAXException {
        wrappedHandler.endPrefixMapping(prefix);
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
        if (!((HtmlTagHandler) tagHandler).handleTag(true, localName, output, atts)) {
            wrappedHandler.startElement(uri, localName, qName, atts);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // End tags carry no attributes, so null is passed in their place.
        if (!((HtmlTagHandler) tagHandler).handleTag(false, localName, output, null)) {
            wrappedHandler.endElement(uri, localName, qName);
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        wrappedHandler.characters(ch, start, length);
    }

    @Override
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        wrappedHandler.ignorableWhitespace(ch, start, length);
    }

    @Override
    public void processingInstruction(String target, String data) throws SAXException {
        wrappedHandler.processingInstruction(target, data);
    }

    @Override
    public void skippedEntity(String name) throws SAXException {
        wrappedHandler.skippedEntity(name);
    }
}
