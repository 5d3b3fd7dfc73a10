/*
 * Plain JUnit tests, run without Robolectric, on the bean classes: LiveEvent's one-time delivery
 * per consumer, round trips between enum constants and their stored values, and SearchType's
 * numeric codes. They also cover copying each Word subclass through the copy constructor found by
 * reflection and the field names Gson writes. The rest check sentence translations grouped by
 * language, forms rows looked up by FormsType, and streamed chat chunks merging in Conversation.
 * fill gives every shared Word field a known value, so the copy and JSON tests compare against
 * fixed numbers and strings.
 */
package de.lorlevo.app.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import java.lang.reflect.Constructor;
import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

public class BeansTest {

	@Test
	public void liveEventHandsItsValueOncePerConsumer() {
		LiveEvent<String> event = new LiveEvent<>("refresh");
		// The class passed in is the consumer key. A key gets the value once and then null, while
		// a new key, here Integer, gets it once again.
		assertEquals("refresh", event.consume(String.class));
		assertNull(event.consume(String.class));
		// another consumer still gets it, once
		assertEquals("refresh", event.consume(Integer.class));
		assertNull(event.consume(Integer.class));
	}

	@Test
	public void storedSettingValuesReadBackAsTheSameConstant() {
		for (NavItemType type : NavItemType.values()) {
			// Each constant must map back to itself through its stored value; -99 is not a stored
			// value and gives null.
			assertSame(type, NavItemType.fromValue(type.getValue()));
		}
		assertNull(NavItemType.fromValue(-99));
		for (SearchLanguageSetting setting : SearchLanguageSetting.values()) {
			assertSame(setting, SearchLanguageSetting.fromConfigValue(setting.getConfigValue()));
		}
		for (InputLanguageSetting setting : InputLanguageSetting.values()) {
			assertSame(setting, InputLanguageSetting.fromConfigValue(setting.getConfigValue()));
		}
		for (TranslatorDirectionSetting setting : TranslatorDirectionSetting.values()) {
			assertSame(setting, TranslatorDirectionSetting.fromConfigValue(setting.getConfigValue()));
		}
		// Null, unknown and empty config values all give null, not a default constant.
		assertNull(SearchLanguageSetting.fromConfigValue(null));
		assertNull(InputLanguageSetting.fromConfigValue("unknown"));
		assertNull(TranslatorDirectionSetting.fromConfigValue(""));
	}

	@Test
	public void searchTypeReadsTheQueryTypeCodesOfTheSearchSql() {
		// WordSearchQuery (exact and prefix) and WordDatabase (translations)
		int[] codes = {10, 11, 20, 21, 30, 31, 50, 51, 60, 61, 90, 91, 95, 96};
		// This array runs parallel to codes, so for example code 30 must give SW and code 96 must
		// give TRNSWX.
		SearchType[] types = {SearchType.EQ, SearchType.EQX, SearchType.FEQ, SearchType.FEQX,
				SearchType.SW, SearchType.SWX, SearchType.FSW, SearchType.FSWX, SearchType.RSW, SearchType.RSWX,
				SearchType.TRN, SearchType.TRNX, SearchType.TRNSW, SearchType.TRNSWX};
		for (int i = 0; i < codes.length; i++) {
			assertSame("code " + codes[i], types[i], SearchType.valueOf(Integer.valueOf(codes[i])));
		}
		// browse queries select null
		assertNull(SearchType.valueOf((Integer) null));
		// 12 lies between listed codes but is not one of them, so it also gives null.
		assertNull(SearchType.valueOf(Integer.valueOf(12)));
	}

	/**
	 * Sets every shared field to a non-default value, so a copy that drops one fails an assertion;
	 * it returns the same instance, typed as its subclass.
	 */
	private static <W extends Word> W fill(W word) {
		word.setRowId(7);
		word.setSource(2);
		word.setSearchType(SearchType.SW);
		word.setMain("<u>main</u>");
		word.setBase1("b1");
		word.setBase3("b3");
		word.setLevel(21);
		word.setWord("wort");
		word.addTranslation("en", "word", false);
		// The second translation is flagged true, and getTranslationsString shows flagged ones in
		// parentheses: "word, (term)".
		word.addTranslation("en", "term", true);
		word.addField("topic");
		word.setAccessTime(1234L);
		word.setCollections(31);
		word.setNote("#tag");
		word.setScore(4);
		return word;
	}

	/** Same lookup as WordStore.cacheWordCopy. */
	private static Word copyByReflection(Word word) throws Exception {
		// getConstructor with the exact runtime class requires each subclass to declare a public
		// constructor taking its own type; without one this throws NoSuchMethodException.
		Constructor<?> constructor = word.getClass().getConstructor(word.getClass());
		return (Word) constructor.newInstance(new Object[]{word});
	}

	@Test
	public void everyWordSurvivesTheReflectiveCopyUnshared() throws Exception {
		URI id = URI.create("verb:gehen");
		// All nine types share the id verb:gehen; the test checks only what the copy keeps, not
		// whether the id fits the type.
		List<Word> words = Arrays.asList(new Verb(id), new Noun(id), new Adjective(id), new Adverb(id),
				new Preposition(id), new Conjunction(id), new Particle(id), new Article(id), new Pronoun(id));
		for (Word original : words) {
			fill(original);
			Word copy = copyByReflection(original);
			assertNotSame(original, copy);
			assertSame(original.getClass(), copy.getClass());
			assertEquals(original.getType(), copy.getType());
			assertEquals(id, copy.getId());
			assertEquals(Integer.valueOf(7), copy.getRowId());
			assertEquals(2, copy.getSource());
			assertSame(SearchType.SW, copy.getSearchType());
			assertEquals("<u>main</u>", copy.getMain());
			// getBasics joins base1 and base3 with " · "; base2 was never set and does not appear.
			assertEquals("b1 · b3", copy.getBasics());
			assertEquals(Integer.valueOf(21), copy.getLevel());
			assertEquals("wort", copy.getWord());
			assertEquals("word, (term)", copy.getTranslationsString(Locale.ENGLISH, null));
			assertEquals(Long.valueOf(1234L), copy.getAccessTime());
			assertEquals(Integer.valueOf(31), copy.getCollections());
			assertEquals("#tag", copy.getNote());
			assertEquals(Integer.valueOf(4), copy.getScore());

			// the cache's copy must not change with the word handed out
			original.addField("other");
			original.addTranslation("en", "later", false);
			// The original gained a field and a translation, but the copy still has one field and
			// two translations, so the lists are not shared.
			assertEquals(Collections.singletonList("topic"), copy.getFields());
			assertEquals("word, (term)", copy.getTranslationsString(Locale.ENGLISH, null));
		}

		// The subclass fields must also survive: a Verb's auxiliary, reflexive and irregular
		// flags, and a Noun's genus and plural flag.
		Verb verb = fill(new Verb(id));
		verb.setAuxiliary(Auxiliary.SEIN);
		verb.setReflexive(true);
		verb.setIrregular(false);
		Verb verbCopy = (Verb) copyByReflection(verb);
		assertSame(Auxiliary.SEIN, verbCopy.getAuxiliary());
		assertTrue(verbCopy.isReflexive());
		assertEquals(Boolean.FALSE, verbCopy.getIrregular());

		Noun noun = fill(new Noun(URI.create("substantiv:Haus")));
		noun.setGenus(Genus.NEUTRAL);
		noun.setPluralAmbiguous(true);
		Noun nounCopy = (Noun) copyByReflection(noun);
		assertSame(Genus.NEUTRAL, nounCopy.getGenus());
		assertTrue(nounCopy.isPluralAmbiguous());
		// The genitive flag was never set, so the copy must keep it false.
		assertFalse(nounCopy.isGenitiveAmbiguous());
	}

	@Test
	public void wordJsonUsesColumnNamesAndLeavesPreferenceDataOut() {
		Verb verb = fill(new Verb(URI.create("verb:gehen")));
		verb.setAuxiliary(Auxiliary.SEIN);
		verb.setIrregular(true);
		String json = new Gson().toJson(verb);
		// The JSON must use the keys aux and irr, and leave out the access time, the note and the
		// row id.
		assertTrue(json, json.contains("\"aux\":\"SEIN\"") && json.contains("\"irr\":true"));
		assertFalse(json, json.contains("1234") || json.contains("#tag") || json.contains("rowId"));

		// Reading the JSON back restores the id, auxiliary and translations, but the note stays
		// null because it was never written.
		Verb read = new Gson().fromJson(json, Verb.class);
		assertEquals(URI.create("verb:gehen"), read.getId());
		assertSame(Auxiliary.SEIN, read.getAuxiliary());
		assertEquals("word, (term)", read.getTranslationsString(Locale.ENGLISH, null));
		assertNull(read.getNote());
	}

	@Test
	public void sentenceGathersItsTranslationsByLanguage() {
		Sentence sentence = new Sentence();
		sentence.addTranslation("en", "I go.", false);
		sentence.addTranslation("fr", "Je vais.", false);
		sentence.addTranslation("en", "I walk.", true);
		// Translations are grouped per language in the order added, with flagged ones in
		// parentheses. getTranslation joins them with "<br>", and an unknown language gives an
		// empty list and null.
		assertEquals(Arrays.asList("I go.", "(I walk.)"), sentence.getTranslations("en"));
		assertEquals("I go.<br>(I walk.)", sentence.getTranslation("en"));
		assertEquals("Je vais.", sentence.getTranslation("fr"));
		assertTrue(sentence.getTranslations("ru").isEmpty());
		assertNull(sentence.getTranslation("ru"));
	}

	@Test
	public void formsRowsAreFoundByTheirFormsType() {
		// rows in database position order; position 5 has 4 forms, position 6 has 2
		VerbForms verb = new VerbForms();
		verb.addForms(new String[]{"gehe", "gehst", "geht", "gehen", "geht", "gehen"});
		verb.addForms(new String[]{"ging", "gingst", "ging", "gingen", "gingt", "gingen"});
		// The null row keeps its slot, so the next row is still read as SUBJUNCTIVE_PAST, while
		// SUBJUNCTIVE_PRESENT reports no forms.
		verb.addForms(null);
		verb.addForms(new String[]{"ginge", "gingest", "ginge", "gingen", "ginget", "gingen"});
		verb.addForms(new String[]{"geh", "geht", "gehen wir", "gehen Sie"});
		verb.addForms(new String[]{"gehend", "gegangen"});
		assertEquals("gehst", verb.getForms(FormsType.INDICATIVE_PRESENT)[1]);
		assertEquals("ginge", verb.getForms(FormsType.SUBJUNCTIVE_PAST)[0]);
		assertEquals(4, verb.getForms(FormsType.IMPERATIVE_PRESENT).length);
		assertEquals("gegangen", verb.getForms(FormsType.INFINITES)[1]);
		assertFalse(verb.isForms(FormsType.SUBJUNCTIVE_PRESENT));
		assertFalse(verb.isForms(FormsType.INDICATIVE_FUTURE_PERFECT));
		// Asking a verb for a noun row such as PLURAL gives null rather than throwing.
		assertNull(verb.getForms(FormsType.PLURAL));

		// server lines set rows by index; a later row leaves empty rows before it
		NounForms noun = new NounForms();
		assertFalse(noun.isForms());
		// Setting row 4 directly makes PLURAL present while SINGULAR, an earlier row left empty,
		// reports none.
		noun.setForms(4, new String[]{"die Häuser", "der Häuser", "den Häusern", "die Häuser"});
		assertTrue(noun.isForms());
		assertTrue(noun.isForms(FormsType.PLURAL));
		assertFalse(noun.isForms(FormsType.SINGULAR));

		PronounForms copy = new PronounForms();
		ArticleForms article = new ArticleForms();
		article.addForms(new String[]{"der", "des", "dem", "den"});
		// set copies the article's rows into the pronoun forms, which are then read by the same
		// FormsType.
		copy.set(article);
		assertEquals("des", copy.getForms(FormsType.SINGULAR_MASCULINE)[1]);
	}

	@Test
	public void streamedChunksMergeIntoTheAnswerPlaceholder() {
		Conversation conversation = new Conversation(3);
		conversation.addMessageGroup(new MessageGroup(MessageGroup.Type.INPUT, new Message(Message.Role.U, "Hallo?")));
		MessageGroup output = new MessageGroup(MessageGroup.Type.OUTPUT);
		output.addMessage(new Message(Message.Role.A, null));
		conversation.addMessageGroup(output);

		// Chunks flagged true are appended to the empty A placeholder, so "Hal" and "lo!" become
		// "Hallo!". The conversation still holds two messages, and its title comes from the first
		// input.
		conversation.addMessageIntoLatestGroup(new Message(Message.Role.A, "Hal"), true);
		conversation.addMessageIntoLatestGroup(new Message(Message.Role.A, "lo!"), true);
		assertEquals(2, conversation.size());
		assertEquals("Hallo?", conversation.getTitle());
		// Gson writes a completion message with only the keys r for the role and t for the text.
		assertEquals("{\"r\":\"A\",\"t\":\"Hallo!\"}", new Gson().toJson(output.getMessagesForCompletion().iterator().next()));

		// a notice of the app is its own message and is not sent back as context
		conversation.addMessageIntoLatestGroup(new Message(Message.Role.M, "error"), true);
		// The M notice becomes a third message, while the completion list keeps only the A
		// message.
		assertEquals(3, conversation.size());
		assertEquals(1, output.getMessagesForCompletion().size());
		assertFalse(conversation.endOfConversationReached());

		// an error before the first chunk takes the place of the empty placeholder
		Conversation failed = new Conversation(4);
		failed.addMessageGroup(new MessageGroup(MessageGroup.Type.OUTPUT, new Message(Message.Role.A, null)));
		// While the A placeholder is still empty, an M message replaces it instead of joining it,
		// so the size stays 1.
		failed.addMessageIntoLatestGroup(new Message(Message.Role.M, "offline"), true);
		assertEquals(1, failed.size());
	}
}
