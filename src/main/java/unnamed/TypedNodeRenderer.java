/*
 * Renders parsed Markdown nodes into styled text, with each instance handling one node kind chosen
 * by an integer code. Most routines record the builder length, visit the node's children so their
 * text is appended, set any render properties the span factories need, and then apply spans from
 * the recorded start to the current end. Block-level kinds first call ensureNewLine and finish
 * with blockEnd, while inline kinds only wrap their text. Fenced and indented code blocks go to
 * CodeBlockRenderer, and images build their span directly from the registered factory.
 */
package unnamed;

import io.noties.markwon.core.CoreProps;

import java.util.Map;

public final class TypedNodeRenderer implements NodeVisitor {
    /**
     * A code from 0 to 13 picks a node class and routine; any other value takes the generic block
     * path. The node passed to render must match that class, otherwise the cast throws
     * ClassCastException.
     */
    public final int type;

    public TypedNodeRenderer(int type) {
        this.type = type;
    }

    @Override
    public final void render(RenderContext context, Node node) {
        int type = this.type;

        switch (type) {
            case 0:
                thematicBreak(context, (ThematicBreak) node);
                break;
            case 1:
                heading(context, (Heading) node);
                break;
            case 2:
                softLineBreak(context);
                break;
            case 3:
                hardLineBreak(context);
                break;
            case 4:
                paragraph(context, (Paragraph) node);
                break;
            case 5:
                link(context, (Link) node);
                break;
            case 6:
                strongEmphasis(context, (StrongEmphasis) node);
                break;
            case 7:
                emphasis(context, (Emphasis) node);
                break;
            case 8:
                blockQuote(context, (Blockquote) node);
                break;
            case 9:
                code(context, (Code) node);
                break;
            case 10:
                FencedCodeBlock fencedCodeBlock = (FencedCodeBlock) node;
                CodeBlockRenderer.render(context, fencedCodeBlock.info, fencedCodeBlock.literal, fencedCodeBlock);
                break;
            case 11:
                IndentedCodeBlock indentedCodeBlock = (IndentedCodeBlock) node;
                // Indented blocks carry no info string, so null is passed where fenced blocks pass
                // theirs.
                CodeBlockRenderer.render(context, null, indentedCodeBlock.literal, indentedCodeBlock);
                break;
            case 12:
                image(context, (Image) node);
                break;
            case 13:
                listItem(context, (ListItem) node);
                break;

            default:
                context.ensureNewLine();
                // Start of the block's text, so spans cover only what its children append.
                var def = context.length();
                context.visitChildren(node);
                context.setSpans(node, def);

                context.blockEnd(node);
        }
    }

    private void image(RenderContext context, Image image) {
        var builder = (TextBuilder) context.builder;

        var config = (Configuration) context.configuration;
        var factory = (SpanFactory) ((Map) ((SpanRegistry) config.registry).factories).get(Image.class);
        // With no span factory for images, the children's text is kept but no image span is added.
        if (factory == null) {
            context.visitChildren(image);
            return;
        }

        var length = context.length();
        context.visitChildren(image);

        if (length == context.length()) {
            // no text inside the image, the object replacement character carries the span
            builder.append('\ufffc');
        }

        var isNestedSpan = image.parent instanceof Link;

        // Destination, link flag and a null size are written to the shared props right before
        // create, which reads them to build the span.
        var renderProps = (RenderProps) context.props;
        ImageProperties.IMAGE_DESTINATION.set(renderProps, image.destination);
        ImageProperties.IMAGE_REPLACEMENT_TEXT_IS_LINK.set(renderProps, isNestedSpan);
        ImageProperties.IMAGE_SIZE.set(renderProps, null);

        var span = factory.create(config, renderProps);

        StringBuilder text = builder.text;
        // Example: start 10 and no child text, so U+FFFC lands at index 10, end is 11 and the span
        // covers 10 to 11.
        int end = text.length();
        int textLength = text.length();

        // only apply the span to a valid, non-empty range
        if (end > length && length >= 0 && end <= textLength) {
            TextBuilder.applySpan(builder, span, length, end);
        }
    }

    private void emphasis(RenderContext context, Emphasis emphasis) {
        var length = context.length();
        context.visitChildren(emphasis);
        context.setSpans(emphasis, length);
    }

    private void strongEmphasis(RenderContext context, StrongEmphasis strongEmphasis) {
        var length = context.length();
        context.visitChildren(strongEmphasis);
        context.setSpans(strongEmphasis, length);
    }

    private void blockQuote(RenderContext context, Blockquote blockQuote) {
        context.ensureNewLine();
        int length = context.length();
        context.visitChildren(blockQuote);
        context.setSpans(blockQuote, length);
        context.blockEnd(blockQuote);
    }

    /**
     * A hard break only asks for a new line; no character of its own is added here.
     */
    private void hardLineBreak(RenderContext context) {
        context.ensureNewLine();
    }

    private void softLineBreak(RenderContext context) {
        var builder = (TextBuilder) context.builder;
        builder.append(' ');
    }

    private void paragraph(RenderContext context, Paragraph paragraph) {
        // paragraphs inside a tight list are not separated by new lines
        boolean inTightList = false;
        // The check walks two levels up, from paragraph to list item to list block, whose tight
        // flag decides; a paragraph not two levels under a ListBlock counts as not tight.
        Node parent = (Block) paragraph.parent;
        if (parent != null) {
            Block grandParent = (Block) parent.parent;
            if (grandParent instanceof ListBlock) {
                inTightList = ((ListBlock) grandParent).tight;
            }
        }
        if (!inTightList) {
            context.ensureNewLine();
        }
        var length = context.length();
        context.visitChildren(paragraph);
        // Set after visiting children and right before setSpans, so the value in the props is this
        // paragraph's when its spans are made.
        Props.PARAGRAPH_IS_IN_TIGHT_LIST.set((RenderProps) context.props, inTightList);
        context.setSpans(paragraph, length);
        if (!inTightList) {
            context.blockEnd(paragraph);
        }
    }

    private void heading(RenderContext context, Heading heading) {
        context.ensureNewLine();
        var length = context.length();
        context.visitChildren(heading);
        Props.HEADING_LEVEL.set((RenderProps) context.props, heading.level);
        context.setSpans(heading, length);
        context.blockEnd(heading);
    }

    private void listItem(RenderContext context, ListItem listItem) {
        Property typeProp = Props.LIST_ITEM_TYPE;
        int length = context.length();
        RenderProps props = (RenderProps) context.props;
        context.visitChildren(listItem);
        Block parent = (Block) listItem.parent;
        if (parent instanceof OrderedList) {
            OrderedList orderedList = (OrderedList) parent;
            // Each item takes the list's current number and then advances it, so a list starting
            // at 3 numbers its items 3, 4, 5; the count lives on the OrderedList node itself.
            int number = orderedList.number;
            typeProp.set(props, CoreProps.ListItemType.ORDERED);
            Props.ORDERED_LIST_ITEM_NUMBER.set(props, number);
            orderedList.number++;
        } else {
            typeProp.set(props, CoreProps.ListItemType.BULLET);
            // nesting level is the number of list items among the ancestors
            int level = 0;
            // Starting from the parent keeps the item itself out of the count: an item in a
            // top-level list gets 0, one in a list nested inside another item gets 1.
            Node mNode = (Block) listItem.parent;
            while (mNode != null) {
                if (mNode instanceof ListItem) {
                    level++;
                }
                mNode = mNode.parent();
            }
            Props.BULLET_LIST_ITEM_LEVEL.set(props, level);
        }
        context.setSpans(listItem, length);
        // Only an item with a following sibling gets a new line, so the last item adds none after
        // itself.
        if (listItem.next != null) {
            context.ensureNewLine();
        }
    }

    private void thematicBreak(RenderContext context, ThematicBreak thematicBreak) {
        context.ensureNewLine();
        int length = context.length();
        ((TextBuilder) context.builder).append('\u00a0');
        context.setSpans(thematicBreak, length);
        context.blockEnd(thematicBreak);
    }

    private void link(RenderContext context, Link link) {
        final int length = context.length();
        context.visitChildren(link);

        Props.LINK_DESTINATION.set((RenderProps) context.props, link.destination);

        context.setSpans(link, length);
    }

    private void code(RenderContext context, Code code) {
        var length = context.length();
        var builder = (TextBuilder) context.builder;
        // The literal is padded with a non-breaking space on each side, all inside the span; code
        // x yields three characters.
        builder.text.append('\u00a0').append(code.literal);
        builder.append('\u00a0');
        context.setSpans(code, length);
    }
}
