-- Source of the bundled asset v20_fts.db (the read-only dictionary database that
-- WordDatabase.copyBundledDatabase copies to <filesDir>/databases/ and opens with OPEN_READONLY).
-- The build (build/android.py) turns this file into the asset with Python's sqlite3 module:
--     sqlite3.connect("v20_fts.db").executescript(<this file>)
-- Plain tables only: the code uses no FTS MATCH, so nothing here needs an FTS module, and only
-- SQL that SQLite 3.8+ understands is used (Android / Robolectric must open the file).
--
-- A small hand-made sample: 24 words of every word type (levels 11..32), their texts,
-- attributes, forms and 15 example sentences with English and French translations.
--
-- Conventions the code relies on (see WordDatabase, WordSearchQuery, PagedDataIterator,
-- DbRowIterator, DataLoadTask, WordStore.loadStoredForms, SentenceQuery):
--   words.id      word URI '<scheme>:<key>[#<variant key>]', scheme verb|substantiv|adjektiv|artikel|
--                 pronomen|adverb|praeposition|konjunktion|partikel; umlauts written a3 o3 u3 A3 O3 U3,
--                 sharp s s5, blank _ (WordStore.encodeUmlauts). A variant key is '<base>_<suffix>';
--                 noun variant keys hold _mask/_fem/_neut and end in _<noun class> (e.g. _ks).
--   words._id     = rowid, referenced as word_rowid; sentences._id = rowid, referenced as sentence_rowid.
--   enum columns  hold enum constant names: aux HABEN|SEIN, gns MASKULIN|FEMININ|NEUTRAL,
--                 end/end2 NounClass, attributes.attribute Case/Reflexive/PrepositionEnum/
--                 ConjunctionEnum/Modality/PronounType/DeclensionClass, sentences.str SentenceStructure.
--   booleans      integer, > 0 = true, NULL = unknown.  level / niveau 11,12,21,22,31,32 = A1..C2.
--   texts.type    10 headword, 11 its normalized form, 20/21 other German forms, 30/31 root word,
--                 40/41 translation (+ normalized, language = 'en', 'fr'), 50/51 field/topic,
--                 60 synonym, 61 opposite word, 70 denotation, 80/81/82 further detail texts (here: idioms,
--                 word family, usage note), 85 phonetics.
--                 German texts have language ''. 11/21/31/51 = WordStore.normalizeSearchText(t, true),
--                 41 = normalizeSearchText(t, false). unverified = 1 marks an unchecked translation.
--   attributes    type 10 Case, 20 Reflexive, 30 PrepositionEnum, 40 ConjunctionEnum, 50 Modality,
--                 60 PronounType, 70 DeclensionClass; opt NULL = required, 1 = optional.
--   forms         one row per table row of the Forms bean, read in position order:
--                 verbs positions 1..20 (VerbForms order; 5 imperative = 4 forms du/wir/ihr/Sie,
--                 6 infinites = 2 forms, others 6 persons ich..sie); nouns 1..10 (NounForms order),
--                 adjectives 1..14 (AdjectiveForms order), articles/pronouns 1..4 (m, f, n, plural);
--                 declension rows hold the cases Nominativ, Akkusativ, Dativ, Genitiv (form1..form4);
--                 an all-NULL row stands for a missing table. '|' separates cells, <g>..</g> marks an
--                 optional part, <b>..</b> an irregular part.
--   sentences     chunks = '|'-separated tokens; examples.indexes = '|'-separated token indexes of
--                 the word in its sentence.

BEGIN TRANSACTION;

CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');

CREATE TABLE words (
    _id       INTEGER PRIMARY KEY,   -- the rowid
    id        TEXT NOT NULL UNIQUE,  -- word URI
    main      TEXT,                  -- main form (markup)
    base1     TEXT,                  -- basic forms (markup); nouns: genitive singular, plural
    base2     TEXT,
    base3     TEXT,
    base4     TEXT,
    time      INTEGER,               -- last change, epoch millis
    level     INTEGER,               -- 11,12,21,22,31,32
    sorting   TEXT,                  -- sort key
    irr       INTEGER,               -- verb: irregular
    irr_ambig INTEGER,
    aux       TEXT,                  -- verb: HABEN | SEIN
    aux_ambig INTEGER,
    sep       INTEGER,               -- verb: separable
    rfl       INTEGER,               -- verb: reflexive
    unp       INTEGER,               -- verb: impersonal
    gns       TEXT,                  -- noun: MASKULIN | FEMININ | NEUTRAL
    "end"     TEXT,                  -- noun: NounClass (genitive/plural ending)
    end2      TEXT,                  -- noun: second NounClass
    plr_ambig INTEGER,
    gnt_ambig INTEGER,
    coord     INTEGER,               -- conjunction: coordinating
    deg       INTEGER,               -- adjective: degree (1 positive)
    dgs       INTEGER                -- adjective: number of degrees
);

CREATE TABLE texts (
    word_rowid INTEGER NOT NULL,     -- words._id
    type       INTEGER NOT NULL,
    language   TEXT NOT NULL DEFAULT '',
    text       TEXT COLLATE NOCASE,
    position   INTEGER,
    unverified INTEGER,
    cluster    TEXT,                 -- meaning cluster name
    numbers    TEXT                  -- meaning numbers, one character each
);

CREATE TABLE attributes (
    word_rowid INTEGER NOT NULL,
    type       INTEGER NOT NULL,
    attribute  TEXT,
    opt        INTEGER,
    position   INTEGER
);

CREATE TABLE forms (
    word_rowid INTEGER NOT NULL,
    position   INTEGER NOT NULL,
    form1 TEXT, form2 TEXT, form3 TEXT, form4 TEXT, form5 TEXT, form6 TEXT
);

CREATE TABLE sentences (
    _id    INTEGER PRIMARY KEY,      -- the rowid
    id     TEXT NOT NULL UNIQUE,     -- sentence id (audio track name)
    niveau INTEGER,                  -- 11,12,21,22,31,32
    str    TEXT,                     -- SentenceStructure name
    pat    TEXT,                     -- pattern (tense / construction)
    chunks TEXT                      -- '|'-separated tokens
);

CREATE TABLE examples (
    word_rowid     INTEGER NOT NULL,
    sentence_rowid INTEGER NOT NULL,
    indexes        TEXT,             -- '|'-separated token indexes of the word
    position       INTEGER,
    cluster        TEXT,
    numbers        TEXT
);

CREATE TABLE sentence_translations (
    sentence_rowid INTEGER NOT NULL,
    language       TEXT NOT NULL,
    text           TEXT,
    unverified     INTEGER
);

-- ================================================================================================
-- words
-- ================================================================================================
INSERT INTO words VALUES (1, 'verb:gehen', '<q><u>geh</u>en</q>', '<q>geht</q>', '<q><b>ging</b></q>', '<q>ist <b>gegangen</b></q>', NULL, 1704067200000, 11, 'gehen', 1, 0, 'SEIN', 0, 0, 0, 0, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO words VALUES (2, 'verb:machen', '<q><u>mach</u>en</q>', '<q>macht</q>', '<q>machte</q>', '<q>hat gemacht</q>', NULL, 1704067200000, 11, 'machen', 0, 0, 'HABEN', 0, 0, 0, 0, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO words VALUES (3, 'verb:anrufen', '<q><u>an</u>rufen</q>', '<q>ruft an</q>', '<q>r<b>ie</b>f an</q>', '<q>hat angerufen</q>', NULL, 1704067200000, 12, 'anrufen', 1, 0, 'HABEN', 0, 1, 0, 0, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO words VALUES (4, 'verb:freuen', '<q><u>freu</u>en</q>', '<q>freut sich</q>', '<q>freute sich</q>', '<q>hat sich gefreut</q>', NULL, 1704067200000, 21, 'freuen', 0, 0, 'HABEN', 0, 0, 1, 0, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO words VALUES (5, 'verb:ko3nnen', '<q><u>könn</u>en</q>', '<q><b>kann</b></q>', '<q><b>konnte</b></q>', '<q>hat <b>gekonnt</b></q>', NULL, 1704067200000, 11, 'konnen', 1, 0, 'HABEN', 0, 0, 0, 0, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO words VALUES (6, 'substantiv:Tisch', '<q m><u>Tisch</u></q>', '<q m>des <u>Tisch</u><g>e</g>s</q>', '<q g>die <u>Tisch</u>e</q>', NULL, NULL, 1704067200000, 11, 'tisch', NULL, NULL, NULL, NULL, NULL, NULL, NULL, 'MASKULIN', 'SE', NULL, 0, 0, NULL, NULL, NULL);
INSERT INTO words VALUES (7, 'substantiv:Frau', '<q f><u>Frau</u></q>', '<q f>der <u>Frau</u></q>', '<q g>die <u>Frau</u>en</q>', NULL, NULL, 1704067200000, 11, 'frau', NULL, NULL, NULL, NULL, NULL, NULL, NULL, 'FEMININ', 'KN', NULL, 0, 0, NULL, NULL, NULL);
INSERT INTO words VALUES (8, 'substantiv:Ma3dchen', '<q n><u>Mädchen</u></q>', '<q n>des <u>Mädchen</u>s</q>', '<q g>die <u>Mädchen</u></q>', NULL, NULL, 1704067200000, 11, 'madchen', NULL, NULL, NULL, NULL, NULL, NULL, NULL, 'NEUTRAL', 'SK', NULL, 0, 0, NULL, NULL, NULL);
INSERT INTO words VALUES (9, 'substantiv:Band#Band_fem_ks', '<q f><u>Band</u></q>', '<q f>der <u>Band</u></q>', '<q g>die <u>Band</u>s</q>', NULL, NULL, 1704067200000, 21, 'band', NULL, NULL, NULL, NULL, NULL, NULL, NULL, 'FEMININ', 'KS', NULL, 0, 0, NULL, NULL, NULL);
INSERT INTO words VALUES (10, 'substantiv:Band#Band_mask_seu', '<q m><u>Band</u></q>', '<q m>des <u>Band</u><g>e</g>s</q>', '<q g>die <u>B<b>ä</b>nd</u>e</q>', NULL, NULL, 1704067200000, 32, 'band', NULL, NULL, NULL, NULL, NULL, NULL, NULL, 'MASKULIN', 'SEU', NULL, 0, 0, NULL, NULL, NULL);
INSERT INTO words VALUES (11, 'substantiv:Band#Band_neut_sru', '<q n><u>Band</u></q>', '<q n>des <u>Band</u><g>e</g>s</q>', '<q g>die <u>B<b>ä</b>nd</u>er</q>', NULL, NULL, 1704067200000, 31, 'band', NULL, NULL, NULL, NULL, NULL, NULL, NULL, 'NEUTRAL', 'SRU', NULL, 0, 0, NULL, NULL, NULL);
INSERT INTO words VALUES (12, 'adjektiv:gut', '<q><u>gut</u></q>', '<q><b>besser</b></q>', '<q>am <b>besten</b></q>', NULL, NULL, 1704067200000, 11, 'gut', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, 1, 3);
INSERT INTO words VALUES (13, 'adjektiv:gros5', '<q><u>groß</u></q>', '<q>gr<b>ö</b>ßer</q>', '<q>am gr<b>ö</b>ßten</q>', NULL, NULL, 1704067200000, 11, 'gross', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, 1, 3);
INSERT INTO words VALUES (14, 'artikel:der', '<q><u>der</u></q>', '<q>die</q>', '<q>das</q>', NULL, NULL, 1704067200000, 11, 'der', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO words VALUES (15, 'artikel:ein', '<q><u>ein</u></q>', '<q>eine</q>', '<q>ein</q>', NULL, NULL, 1704067200000, 11, 'ein', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO words VALUES (16, 'pronomen:ich', '<q><u>ich</u></q>', '<q>mich</q>', '<q>mir</q>', '<q>meiner</q>', NULL, 1704067200000, 11, 'ich', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO words VALUES (17, 'pronomen:der', '<q><u>der</u></q>', '<q>die</q>', '<q>das</q>', NULL, NULL, 1704067200000, 21, 'der', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO words VALUES (18, 'adverb:heute', '<q><u>heute</u></q>', NULL, NULL, NULL, NULL, 1704067200000, 11, 'heute', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO words VALUES (19, 'adverb:gern', '<q><u>gern</u><g>e</g></q>', '<q><b>lieber</b></q>', '<q>am <b>liebsten</b></q>', NULL, NULL, 1704067200000, 12, 'gern', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO words VALUES (20, 'praeposition:mit', '<q><u>mit</u></q>', NULL, NULL, NULL, NULL, 1704067200000, 11, 'mit', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO words VALUES (21, 'praeposition:u3ber', '<q><u>über</u></q>', NULL, NULL, NULL, NULL, 1704067200000, 12, 'uber', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO words VALUES (22, 'konjunktion:und', '<q><u>und</u></q>', NULL, NULL, NULL, NULL, 1704067200000, 11, 'und', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, 1, NULL, NULL);
INSERT INTO words VALUES (23, 'konjunktion:weil', '<q><u>weil</u></q>', NULL, NULL, NULL, NULL, 1704067200000, 12, 'weil', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, 0, NULL, NULL);
INSERT INTO words VALUES (24, 'partikel:doch', '<q><u>doch</u></q>', NULL, NULL, NULL, NULL, 1704067200000, 22, 'doch', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL);

-- verb:gehen (1)
INSERT INTO texts VALUES (1, 10, '', 'gehen', 1, NULL, NULL, NULL);
INSERT INTO texts VALUES (1, 11, '', 'gehen', 2, NULL, NULL, NULL);
INSERT INTO texts VALUES (1, 20, '', 'gehe', 3, NULL, NULL, NULL);
INSERT INTO texts VALUES (1, 20, '', 'gehst', 4, NULL, NULL, NULL);
INSERT INTO texts VALUES (1, 20, '', 'geht', 5, NULL, NULL, NULL);
INSERT INTO texts VALUES (1, 20, '', 'ging', 6, NULL, NULL, NULL);
INSERT INTO texts VALUES (1, 20, '', 'gingst', 7, NULL, NULL, NULL);
INSERT INTO texts VALUES (1, 20, '', 'gingen', 8, NULL, NULL, NULL);
INSERT INTO texts VALUES (1, 20, '', 'gingt', 9, NULL, NULL, NULL);
INSERT INTO texts VALUES (1, 20, '', 'ginge', 10, NULL, NULL, NULL);
INSERT INTO texts VALUES (1, 20, '', 'gingest', 11, NULL, NULL, NULL);
INSERT INTO texts VALUES (1, 20, '', 'ginget', 12, NULL, NULL, NULL);
INSERT INTO texts VALUES (1, 20, '', 'gehend', 13, NULL, NULL, NULL);
INSERT INTO texts VALUES (1, 20, '', 'gegangen', 14, NULL, NULL, NULL);
INSERT INTO texts VALUES (1, 20, '', 'geh', 15, NULL, NULL, NULL);
INSERT INTO texts VALUES (1, 21, '', 'gehe', 16, NULL, NULL, NULL);
INSERT INTO texts VALUES (1, 21, '', 'gehst', 17, NULL, NULL, NULL);
INSERT INTO texts VALUES (1, 21, '', 'geht', 18, NULL, NULL, NULL);
INSERT INTO texts VALUES (1, 21, '', 'ging', 19, NULL, NULL, NULL);
INSERT INTO texts VALUES (1, 21, '', 'gingst', 20, NULL, NULL, NULL);
INSERT INTO texts VALUES (1, 21, '', 'gingen', 21, NULL, NULL, NULL);
INSERT INTO texts VALUES (1, 21, '', 'gingt', 22, NULL, NULL, NULL);
INSERT INTO texts VALUES (1, 21, '', 'ginge', 23, NULL, NULL, NULL);
INSERT INTO texts VALUES (1, 21, '', 'gingest', 24, NULL, NULL, NULL);
INSERT INTO texts VALUES (1, 21, '', 'ginget', 25, NULL, NULL, NULL);
INSERT INTO texts VALUES (1, 21, '', 'gehend', 26, NULL, NULL, NULL);
INSERT INTO texts VALUES (1, 21, '', 'gegangen', 27, NULL, NULL, NULL);
INSERT INTO texts VALUES (1, 21, '', 'geh', 28, NULL, NULL, NULL);
INSERT INTO texts VALUES (1, 40, 'en', 'go', 29, NULL, NULL, '1');
INSERT INTO texts VALUES (1, 40, 'en', 'walk', 30, NULL, NULL, '2');
INSERT INTO texts VALUES (1, 41, 'en', 'go', 31, NULL, NULL, '1');
INSERT INTO texts VALUES (1, 41, 'en', 'walk', 32, NULL, NULL, '2');
INSERT INTO texts VALUES (1, 40, 'fr', 'aller', 33, NULL, NULL, '1');
INSERT INTO texts VALUES (1, 40, 'fr', 'marcher', 34, NULL, NULL, '2');
INSERT INTO texts VALUES (1, 41, 'fr', 'aller', 35, NULL, NULL, '1');
INSERT INTO texts VALUES (1, 41, 'fr', 'marcher', 36, NULL, NULL, '2');
INSERT INTO texts VALUES (1, 50, '', 'Bewegung', 37, NULL, NULL, NULL);
INSERT INTO texts VALUES (1, 51, '', 'bewegung', 38, NULL, NULL, NULL);
INSERT INTO texts VALUES (1, 60, '', 'laufen', 39, NULL, NULL, NULL);
INSERT INTO texts VALUES (1, 60, '', 'sich begeben', 40, NULL, NULL, NULL);
INSERT INTO texts VALUES (1, 61, '', 'kommen', 41, NULL, NULL, NULL);
INSERT INTO texts VALUES (1, 70, '', 'sich zu Fuß fortbewegen', 42, NULL, NULL, NULL);
INSERT INTO texts VALUES (1, 70, '', 'einen Ort verlassen', 43, NULL, NULL, NULL);
INSERT INTO texts VALUES (1, 80, '', 'jemandem auf die Nerven gehen', 44, NULL, NULL, NULL);
INSERT INTO texts VALUES (1, 80, '', 'Wie geht es dir?', 45, NULL, NULL, NULL);
INSERT INTO texts VALUES (1, 81, '', 'der Gang', 46, NULL, NULL, NULL);
INSERT INTO texts VALUES (1, 81, '', 'der Fußgänger', 47, NULL, NULL, NULL);
INSERT INTO texts VALUES (1, 82, '', 'Perfekt mit „sein“', 48, NULL, NULL, NULL);
INSERT INTO texts VALUES (1, 85, '', 'ˈɡeːən', 49, NULL, NULL, NULL);
INSERT INTO forms VALUES (1, 1, 'gehe', 'gehst', 'geht', 'gehen', 'geht', 'gehen');
INSERT INTO forms VALUES (1, 2, '<b>ging</b>', '<b>ging</b>st', '<b>ging</b>', '<b>ging</b>en', '<b>ging</b>t', '<b>ging</b>en');
INSERT INTO forms VALUES (1, 3, 'gehe', 'gehest', 'gehe', 'gehen', 'gehet', 'gehen');
INSERT INTO forms VALUES (1, 4, '<b>ging</b>e', '<b>ging</b>est', '<b>ging</b>e', '<b>ging</b>en', '<b>ging</b>et', '<b>ging</b>en');
INSERT INTO forms VALUES (1, 5, 'geh<g>e</g>', 'gehen wir', 'geht', 'gehen Sie', NULL, NULL);
INSERT INTO forms VALUES (1, 6, 'gehen|zu gehen', 'gehend|<b>gegangen</b>', NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (1, 7, 'bin <b>gegangen</b>', 'bist <b>gegangen</b>', 'ist <b>gegangen</b>', 'sind <b>gegangen</b>', 'seid <b>gegangen</b>', 'sind <b>gegangen</b>');
INSERT INTO forms VALUES (1, 8, 'war <b>gegangen</b>', 'warst <b>gegangen</b>', 'war <b>gegangen</b>', 'waren <b>gegangen</b>', 'wart <b>gegangen</b>', 'waren <b>gegangen</b>');
INSERT INTO forms VALUES (1, 9, 'werde gehen', 'wirst gehen', 'wird gehen', 'werden gehen', 'werdet gehen', 'werden gehen');
INSERT INTO forms VALUES (1, 10, 'werde <b>gegangen</b> sein', 'wirst <b>gegangen</b> sein', 'wird <b>gegangen</b> sein', 'werden <b>gegangen</b> sein', 'werdet <b>gegangen</b> sein', 'werden <b>gegangen</b> sein');
INSERT INTO forms VALUES (1, 11, 'sei <b>gegangen</b>', 'sei<g>e</g>st <b>gegangen</b>', 'sei <b>gegangen</b>', 'seien <b>gegangen</b>', 'seiet <b>gegangen</b>', 'seien <b>gegangen</b>');
INSERT INTO forms VALUES (1, 12, 'wäre <b>gegangen</b>', 'wär<g>e</g>st <b>gegangen</b>', 'wäre <b>gegangen</b>', 'wären <b>gegangen</b>', 'wär<g>e</g>t <b>gegangen</b>', 'wären <b>gegangen</b>');
INSERT INTO forms VALUES (1, 13, 'werde gehen', 'werdest gehen', 'werde gehen', 'werden gehen', 'werdet gehen', 'werden gehen');
INSERT INTO forms VALUES (1, 14, 'werde <b>gegangen</b> sein', 'werdest <b>gegangen</b> sein', 'werde <b>gegangen</b> sein', 'werden <b>gegangen</b> sein', 'werdet <b>gegangen</b> sein', 'werden <b>gegangen</b> sein');
INSERT INTO forms VALUES (1, 15, 'würde gehen', 'würdest gehen', 'würde gehen', 'würden gehen', 'würdet gehen', 'würden gehen');
INSERT INTO forms VALUES (1, 16, 'würde <b>gegangen</b> sein', 'würdest <b>gegangen</b> sein', 'würde <b>gegangen</b> sein', 'würden <b>gegangen</b> sein', 'würdet <b>gegangen</b> sein', 'würden <b>gegangen</b> sein');
INSERT INTO forms VALUES (1, 17, 'gehen', 'zu gehen', NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (1, 18, '<b>gegangen</b> sein', '<b>gegangen</b> zu sein', NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (1, 19, 'gehend', NULL, NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (1, 20, '<b>gegangen</b>', NULL, NULL, NULL, NULL, NULL);

-- verb:machen (2)
INSERT INTO texts VALUES (2, 10, '', 'machen', 1, NULL, NULL, NULL);
INSERT INTO texts VALUES (2, 11, '', 'machen', 2, NULL, NULL, NULL);
INSERT INTO texts VALUES (2, 20, '', 'mache', 3, NULL, NULL, NULL);
INSERT INTO texts VALUES (2, 20, '', 'machst', 4, NULL, NULL, NULL);
INSERT INTO texts VALUES (2, 20, '', 'macht', 5, NULL, NULL, NULL);
INSERT INTO texts VALUES (2, 20, '', 'machte', 6, NULL, NULL, NULL);
INSERT INTO texts VALUES (2, 20, '', 'machtest', 7, NULL, NULL, NULL);
INSERT INTO texts VALUES (2, 20, '', 'machten', 8, NULL, NULL, NULL);
INSERT INTO texts VALUES (2, 20, '', 'machtet', 9, NULL, NULL, NULL);
INSERT INTO texts VALUES (2, 20, '', 'machend', 10, NULL, NULL, NULL);
INSERT INTO texts VALUES (2, 20, '', 'gemacht', 11, NULL, NULL, NULL);
INSERT INTO texts VALUES (2, 20, '', 'mach', 12, NULL, NULL, NULL);
INSERT INTO texts VALUES (2, 21, '', 'mache', 13, NULL, NULL, NULL);
INSERT INTO texts VALUES (2, 21, '', 'machst', 14, NULL, NULL, NULL);
INSERT INTO texts VALUES (2, 21, '', 'macht', 15, NULL, NULL, NULL);
INSERT INTO texts VALUES (2, 21, '', 'machte', 16, NULL, NULL, NULL);
INSERT INTO texts VALUES (2, 21, '', 'machtest', 17, NULL, NULL, NULL);
INSERT INTO texts VALUES (2, 21, '', 'machten', 18, NULL, NULL, NULL);
INSERT INTO texts VALUES (2, 21, '', 'machtet', 19, NULL, NULL, NULL);
INSERT INTO texts VALUES (2, 21, '', 'machend', 20, NULL, NULL, NULL);
INSERT INTO texts VALUES (2, 21, '', 'gemacht', 21, NULL, NULL, NULL);
INSERT INTO texts VALUES (2, 21, '', 'mach', 22, NULL, NULL, NULL);
INSERT INTO texts VALUES (2, 40, 'en', 'make', 23, NULL, NULL, '1');
INSERT INTO texts VALUES (2, 40, 'en', 'do', 24, NULL, NULL, '2');
INSERT INTO texts VALUES (2, 41, 'en', 'make', 25, NULL, NULL, '1');
INSERT INTO texts VALUES (2, 41, 'en', 'do', 26, NULL, NULL, '2');
INSERT INTO texts VALUES (2, 40, 'fr', 'faire', 27, NULL, NULL, '1');
INSERT INTO texts VALUES (2, 41, 'fr', 'faire', 28, NULL, NULL, '1');
INSERT INTO texts VALUES (2, 50, '', 'Alltag', 29, NULL, NULL, NULL);
INSERT INTO texts VALUES (2, 51, '', 'alltag', 30, NULL, NULL, NULL);
INSERT INTO texts VALUES (2, 60, '', 'tun', 31, NULL, NULL, NULL);
INSERT INTO texts VALUES (2, 60, '', 'herstellen', 32, NULL, NULL, NULL);
INSERT INTO texts VALUES (2, 70, '', 'etwas herstellen oder tun', 33, NULL, NULL, NULL);
INSERT INTO texts VALUES (2, 85, '', 'ˈmaxŋ̩', 34, NULL, NULL, NULL);
INSERT INTO forms VALUES (2, 1, 'mache', 'machst', 'macht', 'machen', 'macht', 'machen');
INSERT INTO forms VALUES (2, 2, 'machte', 'machtest', 'machte', 'machten', 'machtet', 'machten');
INSERT INTO forms VALUES (2, 3, 'mache', 'machest', 'mache', 'machen', 'machet', 'machen');
INSERT INTO forms VALUES (2, 4, 'machte', 'machtest', 'machte', 'machten', 'machtet', 'machten');
INSERT INTO forms VALUES (2, 5, 'mach<g>e</g>', 'machen wir', 'macht', 'machen Sie', NULL, NULL);
INSERT INTO forms VALUES (2, 6, 'machen|zu machen', 'machend|gemacht', NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (2, 7, 'habe gemacht', 'hast gemacht', 'hat gemacht', 'haben gemacht', 'habt gemacht', 'haben gemacht');
INSERT INTO forms VALUES (2, 8, 'hatte gemacht', 'hattest gemacht', 'hatte gemacht', 'hatten gemacht', 'hattet gemacht', 'hatten gemacht');
INSERT INTO forms VALUES (2, 9, 'werde machen', 'wirst machen', 'wird machen', 'werden machen', 'werdet machen', 'werden machen');
INSERT INTO forms VALUES (2, 10, 'werde gemacht haben', 'wirst gemacht haben', 'wird gemacht haben', 'werden gemacht haben', 'werdet gemacht haben', 'werden gemacht haben');
INSERT INTO forms VALUES (2, 11, 'habe gemacht', 'habest gemacht', 'habe gemacht', 'haben gemacht', 'habet gemacht', 'haben gemacht');
INSERT INTO forms VALUES (2, 12, 'hätte gemacht', 'hättest gemacht', 'hätte gemacht', 'hätten gemacht', 'hättet gemacht', 'hätten gemacht');
INSERT INTO forms VALUES (2, 13, 'werde machen', 'werdest machen', 'werde machen', 'werden machen', 'werdet machen', 'werden machen');
INSERT INTO forms VALUES (2, 14, 'werde gemacht haben', 'werdest gemacht haben', 'werde gemacht haben', 'werden gemacht haben', 'werdet gemacht haben', 'werden gemacht haben');
INSERT INTO forms VALUES (2, 15, 'würde machen', 'würdest machen', 'würde machen', 'würden machen', 'würdet machen', 'würden machen');
INSERT INTO forms VALUES (2, 16, 'würde gemacht haben', 'würdest gemacht haben', 'würde gemacht haben', 'würden gemacht haben', 'würdet gemacht haben', 'würden gemacht haben');
INSERT INTO forms VALUES (2, 17, 'machen', 'zu machen', NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (2, 18, 'gemacht haben', 'gemacht zu haben', NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (2, 19, 'machend', NULL, NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (2, 20, 'gemacht', NULL, NULL, NULL, NULL, NULL);

-- verb:anrufen (3)
INSERT INTO texts VALUES (3, 10, '', 'anrufen', 1, NULL, NULL, NULL);
INSERT INTO texts VALUES (3, 11, '', 'anrufen', 2, NULL, NULL, NULL);
INSERT INTO texts VALUES (3, 20, '', 'rufe an', 3, NULL, NULL, NULL);
INSERT INTO texts VALUES (3, 20, '', 'rufst an', 4, NULL, NULL, NULL);
INSERT INTO texts VALUES (3, 20, '', 'ruft an', 5, NULL, NULL, NULL);
INSERT INTO texts VALUES (3, 20, '', 'rief an', 6, NULL, NULL, NULL);
INSERT INTO texts VALUES (3, 20, '', 'riefst an', 7, NULL, NULL, NULL);
INSERT INTO texts VALUES (3, 20, '', 'riefen an', 8, NULL, NULL, NULL);
INSERT INTO texts VALUES (3, 20, '', 'anrufend', 9, NULL, NULL, NULL);
INSERT INTO texts VALUES (3, 20, '', 'angerufen', 10, NULL, NULL, NULL);
INSERT INTO texts VALUES (3, 20, '', 'anzurufen', 11, NULL, NULL, NULL);
INSERT INTO texts VALUES (3, 21, '', 'rufe an', 12, NULL, NULL, NULL);
INSERT INTO texts VALUES (3, 21, '', 'rufst an', 13, NULL, NULL, NULL);
INSERT INTO texts VALUES (3, 21, '', 'ruft an', 14, NULL, NULL, NULL);
INSERT INTO texts VALUES (3, 21, '', 'rief an', 15, NULL, NULL, NULL);
INSERT INTO texts VALUES (3, 21, '', 'riefst an', 16, NULL, NULL, NULL);
INSERT INTO texts VALUES (3, 21, '', 'riefen an', 17, NULL, NULL, NULL);
INSERT INTO texts VALUES (3, 21, '', 'anrufend', 18, NULL, NULL, NULL);
INSERT INTO texts VALUES (3, 21, '', 'angerufen', 19, NULL, NULL, NULL);
INSERT INTO texts VALUES (3, 21, '', 'anzurufen', 20, NULL, NULL, NULL);
INSERT INTO texts VALUES (3, 30, '', 'rufen', 21, NULL, NULL, NULL);
INSERT INTO texts VALUES (3, 31, '', 'rufen', 22, NULL, NULL, NULL);
INSERT INTO texts VALUES (3, 40, 'en', 'call', 23, NULL, NULL, '1');
INSERT INTO texts VALUES (3, 40, 'en', 'phone', 24, NULL, NULL, '2');
INSERT INTO texts VALUES (3, 41, 'en', 'call', 25, NULL, NULL, '1');
INSERT INTO texts VALUES (3, 41, 'en', 'phone', 26, NULL, NULL, '2');
INSERT INTO texts VALUES (3, 40, 'fr', 'appeler', 27, NULL, NULL, '1');
INSERT INTO texts VALUES (3, 40, 'fr', 'téléphoner', 28, NULL, NULL, '2');
INSERT INTO texts VALUES (3, 41, 'fr', 'appeler', 29, NULL, NULL, '1');
INSERT INTO texts VALUES (3, 41, 'fr', 'telephoner', 30, NULL, NULL, '2');
INSERT INTO texts VALUES (3, 50, '', 'Kommunikation', 31, NULL, NULL, NULL);
INSERT INTO texts VALUES (3, 51, '', 'kommunikation', 32, NULL, NULL, NULL);
INSERT INTO texts VALUES (3, 60, '', 'telefonieren', 33, NULL, NULL, NULL);
INSERT INTO texts VALUES (3, 70, '', 'mit jemandem telefonisch Kontakt aufnehmen', 34, NULL, NULL, NULL);
INSERT INTO texts VALUES (3, 85, '', 'ˈanˌʁuːfŋ̩', 35, NULL, NULL, NULL);
INSERT INTO attributes VALUES (3, 10, 'AKKUSATIV', NULL, 1);
INSERT INTO forms VALUES (3, 1, 'rufe an', 'rufst an', 'ruft an', 'rufen an', 'ruft an', 'rufen an');
INSERT INTO forms VALUES (3, 2, 'r<b>ie</b>f an', 'r<b>ie</b>fst an', 'r<b>ie</b>f an', 'r<b>ie</b>fen an', 'r<b>ie</b>ft an', 'r<b>ie</b>fen an');
INSERT INTO forms VALUES (3, 3, 'rufe an', 'rufest an', 'rufe an', 'rufen an', 'rufet an', 'rufen an');
INSERT INTO forms VALUES (3, 4, 'r<b>ie</b>fe an', 'r<b>ie</b>fest an', 'r<b>ie</b>fe an', 'r<b>ie</b>fen an', 'r<b>ie</b>fet an', 'r<b>ie</b>fen an');
INSERT INTO forms VALUES (3, 5, 'ruf<g>e</g> an', 'rufen wir an', 'ruft an', 'rufen Sie an', NULL, NULL);
INSERT INTO forms VALUES (3, 6, 'anrufen|anzurufen', 'anrufend|angerufen', NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (3, 7, 'habe angerufen', 'hast angerufen', 'hat angerufen', 'haben angerufen', 'habt angerufen', 'haben angerufen');
INSERT INTO forms VALUES (3, 8, 'hatte angerufen', 'hattest angerufen', 'hatte angerufen', 'hatten angerufen', 'hattet angerufen', 'hatten angerufen');
INSERT INTO forms VALUES (3, 9, 'werde anrufen', 'wirst anrufen', 'wird anrufen', 'werden anrufen', 'werdet anrufen', 'werden anrufen');
INSERT INTO forms VALUES (3, 10, 'werde angerufen haben', 'wirst angerufen haben', 'wird angerufen haben', 'werden angerufen haben', 'werdet angerufen haben', 'werden angerufen haben');
INSERT INTO forms VALUES (3, 11, 'habe angerufen', 'habest angerufen', 'habe angerufen', 'haben angerufen', 'habet angerufen', 'haben angerufen');
INSERT INTO forms VALUES (3, 12, 'hätte angerufen', 'hättest angerufen', 'hätte angerufen', 'hätten angerufen', 'hättet angerufen', 'hätten angerufen');
INSERT INTO forms VALUES (3, 13, 'werde anrufen', 'werdest anrufen', 'werde anrufen', 'werden anrufen', 'werdet anrufen', 'werden anrufen');
INSERT INTO forms VALUES (3, 14, 'werde angerufen haben', 'werdest angerufen haben', 'werde angerufen haben', 'werden angerufen haben', 'werdet angerufen haben', 'werden angerufen haben');
INSERT INTO forms VALUES (3, 15, 'würde anrufen', 'würdest anrufen', 'würde anrufen', 'würden anrufen', 'würdet anrufen', 'würden anrufen');
INSERT INTO forms VALUES (3, 16, 'würde angerufen haben', 'würdest angerufen haben', 'würde angerufen haben', 'würden angerufen haben', 'würdet angerufen haben', 'würden angerufen haben');
INSERT INTO forms VALUES (3, 17, 'anrufen', 'anzurufen', NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (3, 18, 'angerufen haben', 'angerufen zu haben', NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (3, 19, 'anrufend', NULL, NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (3, 20, 'angerufen', NULL, NULL, NULL, NULL, NULL);

-- verb:freuen (4)
INSERT INTO texts VALUES (4, 10, '', 'freuen', 1, NULL, NULL, NULL);
INSERT INTO texts VALUES (4, 11, '', 'freuen', 2, NULL, NULL, NULL);
INSERT INTO texts VALUES (4, 20, '', 'sich freuen', 3, NULL, NULL, NULL);
INSERT INTO texts VALUES (4, 20, '', 'freue', 4, NULL, NULL, NULL);
INSERT INTO texts VALUES (4, 20, '', 'freust', 5, NULL, NULL, NULL);
INSERT INTO texts VALUES (4, 20, '', 'freut', 6, NULL, NULL, NULL);
INSERT INTO texts VALUES (4, 20, '', 'freute', 7, NULL, NULL, NULL);
INSERT INTO texts VALUES (4, 20, '', 'freuten', 8, NULL, NULL, NULL);
INSERT INTO texts VALUES (4, 20, '', 'gefreut', 9, NULL, NULL, NULL);
INSERT INTO texts VALUES (4, 21, '', 'sich freuen', 10, NULL, NULL, NULL);
INSERT INTO texts VALUES (4, 21, '', 'freue', 11, NULL, NULL, NULL);
INSERT INTO texts VALUES (4, 21, '', 'freust', 12, NULL, NULL, NULL);
INSERT INTO texts VALUES (4, 21, '', 'freut', 13, NULL, NULL, NULL);
INSERT INTO texts VALUES (4, 21, '', 'freute', 14, NULL, NULL, NULL);
INSERT INTO texts VALUES (4, 21, '', 'freuten', 15, NULL, NULL, NULL);
INSERT INTO texts VALUES (4, 21, '', 'gefreut', 16, NULL, NULL, NULL);
INSERT INTO texts VALUES (4, 40, 'en', 'be glad', 17, NULL, NULL, '1');
INSERT INTO texts VALUES (4, 40, 'en', 'look forward to', 18, NULL, NULL, '2');
INSERT INTO texts VALUES (4, 41, 'en', 'be glad', 19, NULL, NULL, '1');
INSERT INTO texts VALUES (4, 41, 'en', 'look forward to', 20, NULL, NULL, '2');
INSERT INTO texts VALUES (4, 40, 'fr', 'se réjouir', 21, NULL, NULL, '1');
INSERT INTO texts VALUES (4, 41, 'fr', 'se rejouir', 22, NULL, NULL, '1');
INSERT INTO texts VALUES (4, 50, '', 'Gefühle', 23, NULL, NULL, NULL);
INSERT INTO texts VALUES (4, 51, '', 'gefuhle', 24, NULL, NULL, NULL);
INSERT INTO texts VALUES (4, 60, '', 'sich begeistern', 25, NULL, NULL, NULL);
INSERT INTO texts VALUES (4, 70, '', 'Freude empfinden', 26, NULL, NULL, NULL);
INSERT INTO texts VALUES (4, 85, '', 'ˈfʁɔɪ̯ən', 27, NULL, NULL, NULL);
INSERT INTO attributes VALUES (4, 20, 'AKKUSATIV', NULL, 1);
INSERT INTO attributes VALUES (4, 30, 'UEBER', 1, 2);
INSERT INTO attributes VALUES (4, 30, 'AUF', 1, 3);
INSERT INTO attributes VALUES (4, 40, 'DASS', 1, 4);
INSERT INTO attributes VALUES (4, 40, 'ZU', 1, 5);
INSERT INTO forms VALUES (4, 1, 'freue mich', 'freust dich', 'freut sich', 'freuen uns', 'freut euch', 'freuen sich');
INSERT INTO forms VALUES (4, 2, 'freute mich', 'freutest dich', 'freute sich', 'freuten uns', 'freutet euch', 'freuten sich');
INSERT INTO forms VALUES (4, 3, 'freue mich', 'freuest dich', 'freue sich', 'freuen uns', 'freuet euch', 'freuen sich');
INSERT INTO forms VALUES (4, 4, 'freute mich', 'freutest dich', 'freute sich', 'freuten uns', 'freutet euch', 'freuten sich');
INSERT INTO forms VALUES (4, 5, 'freu<g>e</g> dich', 'freuen wir uns', 'freut euch', 'freuen Sie sich', NULL, NULL);
INSERT INTO forms VALUES (4, 6, 'sich freuen|sich zu freuen', 'freuend|gefreut', NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (4, 7, 'habe mich gefreut', 'hast dich gefreut', 'hat sich gefreut', 'haben uns gefreut', 'habt euch gefreut', 'haben sich gefreut');
INSERT INTO forms VALUES (4, 8, 'hatte mich gefreut', 'hattest dich gefreut', 'hatte sich gefreut', 'hatten uns gefreut', 'hattet euch gefreut', 'hatten sich gefreut');
INSERT INTO forms VALUES (4, 9, 'werde mich freuen', 'wirst dich freuen', 'wird sich freuen', 'werden uns freuen', 'werdet euch freuen', 'werden sich freuen');
INSERT INTO forms VALUES (4, 10, 'werde mich gefreut haben', 'wirst dich gefreut haben', 'wird sich gefreut haben', 'werden uns gefreut haben', 'werdet euch gefreut haben', 'werden sich gefreut haben');
INSERT INTO forms VALUES (4, 11, 'habe mich gefreut', 'habest dich gefreut', 'habe sich gefreut', 'haben uns gefreut', 'habet euch gefreut', 'haben sich gefreut');
INSERT INTO forms VALUES (4, 12, 'hätte mich gefreut', 'hättest dich gefreut', 'hätte sich gefreut', 'hätten uns gefreut', 'hättet euch gefreut', 'hätten sich gefreut');
INSERT INTO forms VALUES (4, 13, 'werde mich freuen', 'werdest dich freuen', 'werde sich freuen', 'werden uns freuen', 'werdet euch freuen', 'werden sich freuen');
INSERT INTO forms VALUES (4, 14, 'werde mich gefreut haben', 'werdest dich gefreut haben', 'werde sich gefreut haben', 'werden uns gefreut haben', 'werdet euch gefreut haben', 'werden sich gefreut haben');
INSERT INTO forms VALUES (4, 15, 'würde mich freuen', 'würdest dich freuen', 'würde sich freuen', 'würden uns freuen', 'würdet euch freuen', 'würden sich freuen');
INSERT INTO forms VALUES (4, 16, 'würde mich gefreut haben', 'würdest dich gefreut haben', 'würde sich gefreut haben', 'würden uns gefreut haben', 'würdet euch gefreut haben', 'würden sich gefreut haben');
INSERT INTO forms VALUES (4, 17, 'sich freuen', 'sich zu freuen', NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (4, 18, 'sich gefreut haben', 'sich gefreut zu haben', NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (4, 19, 'freuend', NULL, NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (4, 20, 'gefreut', NULL, NULL, NULL, NULL, NULL);

-- verb:ko3nnen (5)
INSERT INTO texts VALUES (5, 10, '', 'können', 1, NULL, NULL, NULL);
INSERT INTO texts VALUES (5, 11, '', 'konnen', 2, NULL, NULL, NULL);
INSERT INTO texts VALUES (5, 20, '', 'kann', 3, NULL, NULL, NULL);
INSERT INTO texts VALUES (5, 20, '', 'kannst', 4, NULL, NULL, NULL);
INSERT INTO texts VALUES (5, 20, '', 'könnt', 5, NULL, NULL, NULL);
INSERT INTO texts VALUES (5, 20, '', 'konnte', 6, NULL, NULL, NULL);
INSERT INTO texts VALUES (5, 20, '', 'konntest', 7, NULL, NULL, NULL);
INSERT INTO texts VALUES (5, 20, '', 'konnten', 8, NULL, NULL, NULL);
INSERT INTO texts VALUES (5, 20, '', 'könnte', 9, NULL, NULL, NULL);
INSERT INTO texts VALUES (5, 20, '', 'könnten', 10, NULL, NULL, NULL);
INSERT INTO texts VALUES (5, 20, '', 'gekonnt', 11, NULL, NULL, NULL);
INSERT INTO texts VALUES (5, 21, '', 'kann', 12, NULL, NULL, NULL);
INSERT INTO texts VALUES (5, 21, '', 'kannst', 13, NULL, NULL, NULL);
INSERT INTO texts VALUES (5, 21, '', 'konnt', 14, NULL, NULL, NULL);
INSERT INTO texts VALUES (5, 21, '', 'konnte', 15, NULL, NULL, NULL);
INSERT INTO texts VALUES (5, 21, '', 'konntest', 16, NULL, NULL, NULL);
INSERT INTO texts VALUES (5, 21, '', 'konnten', 17, NULL, NULL, NULL);
INSERT INTO texts VALUES (5, 21, '', 'gekonnt', 18, NULL, NULL, NULL);
INSERT INTO texts VALUES (5, 40, 'en', 'can', 19, NULL, NULL, '1');
INSERT INTO texts VALUES (5, 40, 'en', 'be able to', 20, NULL, NULL, '2');
INSERT INTO texts VALUES (5, 41, 'en', 'can', 21, NULL, NULL, '1');
INSERT INTO texts VALUES (5, 41, 'en', 'be able to', 22, NULL, NULL, '2');
INSERT INTO texts VALUES (5, 40, 'fr', 'pouvoir', 23, NULL, NULL, '1');
INSERT INTO texts VALUES (5, 40, 'fr', 'savoir', 24, NULL, NULL, '2');
INSERT INTO texts VALUES (5, 41, 'fr', 'pouvoir', 25, NULL, NULL, '1');
INSERT INTO texts VALUES (5, 41, 'fr', 'savoir', 26, NULL, NULL, '2');
INSERT INTO texts VALUES (5, 50, '', 'Modalverben', 27, NULL, NULL, NULL);
INSERT INTO texts VALUES (5, 51, '', 'modalverben', 28, NULL, NULL, NULL);
INSERT INTO texts VALUES (5, 60, '', 'vermögen', 29, NULL, NULL, NULL);
INSERT INTO texts VALUES (5, 60, '', 'dürfen', 30, NULL, NULL, NULL);
INSERT INTO texts VALUES (5, 70, '', 'die Fähigkeit oder Möglichkeit haben', 31, NULL, NULL, NULL);
INSERT INTO texts VALUES (5, 85, '', 'ˈkœnən', 32, NULL, NULL, NULL);
INSERT INTO attributes VALUES (5, 50, 'INFINITIV', NULL, 1);
INSERT INTO forms VALUES (5, 1, '<b>kann</b>', '<b>kann</b>st', '<b>kann</b>', 'können', 'könnt', 'können');
INSERT INTO forms VALUES (5, 2, '<b>konnte</b>', '<b>konnte</b>st', '<b>konnte</b>', '<b>konnte</b>n', '<b>konnte</b>t', '<b>konnte</b>n');
INSERT INTO forms VALUES (5, 3, 'könne', 'könnest', 'könne', 'können', 'könnet', 'können');
INSERT INTO forms VALUES (5, 4, '<b>könnte</b>', '<b>könnte</b>st', '<b>könnte</b>', '<b>könnte</b>n', '<b>könnte</b>t', '<b>könnte</b>n');
INSERT INTO forms VALUES (5, 5, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (5, 6, 'können|zu können', 'könnend|<b>gekonnt</b>', NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (5, 7, 'habe <b>gekonnt</b>', 'hast <b>gekonnt</b>', 'hat <b>gekonnt</b>', 'haben <b>gekonnt</b>', 'habt <b>gekonnt</b>', 'haben <b>gekonnt</b>');
INSERT INTO forms VALUES (5, 8, 'hatte <b>gekonnt</b>', 'hattest <b>gekonnt</b>', 'hatte <b>gekonnt</b>', 'hatten <b>gekonnt</b>', 'hattet <b>gekonnt</b>', 'hatten <b>gekonnt</b>');
INSERT INTO forms VALUES (5, 9, 'werde können', 'wirst können', 'wird können', 'werden können', 'werdet können', 'werden können');
INSERT INTO forms VALUES (5, 10, 'werde <b>gekonnt</b> haben', 'wirst <b>gekonnt</b> haben', 'wird <b>gekonnt</b> haben', 'werden <b>gekonnt</b> haben', 'werdet <b>gekonnt</b> haben', 'werden <b>gekonnt</b> haben');
INSERT INTO forms VALUES (5, 11, 'habe <b>gekonnt</b>', 'habest <b>gekonnt</b>', 'habe <b>gekonnt</b>', 'haben <b>gekonnt</b>', 'habet <b>gekonnt</b>', 'haben <b>gekonnt</b>');
INSERT INTO forms VALUES (5, 12, 'hätte <b>gekonnt</b>', 'hättest <b>gekonnt</b>', 'hätte <b>gekonnt</b>', 'hätten <b>gekonnt</b>', 'hättet <b>gekonnt</b>', 'hätten <b>gekonnt</b>');
INSERT INTO forms VALUES (5, 13, 'werde können', 'werdest können', 'werde können', 'werden können', 'werdet können', 'werden können');
INSERT INTO forms VALUES (5, 14, 'werde <b>gekonnt</b> haben', 'werdest <b>gekonnt</b> haben', 'werde <b>gekonnt</b> haben', 'werden <b>gekonnt</b> haben', 'werdet <b>gekonnt</b> haben', 'werden <b>gekonnt</b> haben');
INSERT INTO forms VALUES (5, 15, 'würde können', 'würdest können', 'würde können', 'würden können', 'würdet können', 'würden können');
INSERT INTO forms VALUES (5, 16, 'würde <b>gekonnt</b> haben', 'würdest <b>gekonnt</b> haben', 'würde <b>gekonnt</b> haben', 'würden <b>gekonnt</b> haben', 'würdet <b>gekonnt</b> haben', 'würden <b>gekonnt</b> haben');
INSERT INTO forms VALUES (5, 17, 'können', 'zu können', NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (5, 18, '<b>gekonnt</b> haben', '<b>gekonnt</b> zu haben', NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (5, 19, 'könnend', NULL, NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (5, 20, '<b>gekonnt</b>', NULL, NULL, NULL, NULL, NULL);

-- substantiv:Tisch (6)
INSERT INTO texts VALUES (6, 10, '', 'Tisch', 1, NULL, NULL, NULL);
INSERT INTO texts VALUES (6, 11, '', 'tisch', 2, NULL, NULL, NULL);
INSERT INTO texts VALUES (6, 20, '', 'Tisches', 3, NULL, NULL, NULL);
INSERT INTO texts VALUES (6, 20, '', 'Tischs', 4, NULL, NULL, NULL);
INSERT INTO texts VALUES (6, 20, '', 'Tische', 5, NULL, NULL, NULL);
INSERT INTO texts VALUES (6, 20, '', 'Tischen', 6, NULL, NULL, NULL);
INSERT INTO texts VALUES (6, 21, '', 'tisches', 7, NULL, NULL, NULL);
INSERT INTO texts VALUES (6, 21, '', 'tischs', 8, NULL, NULL, NULL);
INSERT INTO texts VALUES (6, 21, '', 'tische', 9, NULL, NULL, NULL);
INSERT INTO texts VALUES (6, 21, '', 'tischen', 10, NULL, NULL, NULL);
INSERT INTO texts VALUES (6, 40, 'en', 'table', 11, NULL, NULL, '1');
INSERT INTO texts VALUES (6, 40, 'en', 'desk', 12, NULL, NULL, '2');
INSERT INTO texts VALUES (6, 41, 'en', 'table', 13, NULL, NULL, '1');
INSERT INTO texts VALUES (6, 41, 'en', 'desk', 14, NULL, NULL, '2');
INSERT INTO texts VALUES (6, 40, 'fr', 'table', 15, NULL, NULL, '1');
INSERT INTO texts VALUES (6, 40, 'fr', 'bureau', 16, NULL, NULL, '2');
INSERT INTO texts VALUES (6, 41, 'fr', 'table', 17, NULL, NULL, '1');
INSERT INTO texts VALUES (6, 41, 'fr', 'bureau', 18, NULL, NULL, '2');
INSERT INTO texts VALUES (6, 50, '', 'Möbel', 19, NULL, NULL, NULL);
INSERT INTO texts VALUES (6, 50, '', 'Wohnen', 20, NULL, NULL, NULL);
INSERT INTO texts VALUES (6, 51, '', 'mobel', 21, NULL, NULL, NULL);
INSERT INTO texts VALUES (6, 51, '', 'wohnen', 22, NULL, NULL, NULL);
INSERT INTO texts VALUES (6, 60, '', 'Tafel', 23, NULL, NULL, NULL);
INSERT INTO texts VALUES (6, 70, '', 'Möbelstück mit einer Platte auf Beinen', 24, NULL, NULL, NULL);
INSERT INTO texts VALUES (6, 80, '', 'reinen Tisch machen', 25, NULL, NULL, NULL);
INSERT INTO texts VALUES (6, 85, '', 'tɪʃ', 26, NULL, NULL, NULL);
INSERT INTO forms VALUES (6, 1, 'Tisch', 'Tisch', 'Tisch<g>e</g>', 'Tisch<g>e</g>s', NULL, NULL);
INSERT INTO forms VALUES (6, 2, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (6, 3, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (6, 4, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (6, 5, 'Tische', 'Tische', 'Tischen', 'Tische', NULL, NULL);
INSERT INTO forms VALUES (6, 6, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (6, 7, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (6, 8, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (6, 9, 'Tische', 'Tische', 'Tischen', 'Tische', NULL, NULL);
INSERT INTO forms VALUES (6, 10, NULL, NULL, NULL, NULL, NULL, NULL);

-- substantiv:Frau (7)
INSERT INTO texts VALUES (7, 10, '', 'Frau', 1, NULL, NULL, NULL);
INSERT INTO texts VALUES (7, 11, '', 'frau', 2, NULL, NULL, NULL);
INSERT INTO texts VALUES (7, 20, '', 'Frauen', 3, NULL, NULL, NULL);
INSERT INTO texts VALUES (7, 21, '', 'frauen', 4, NULL, NULL, NULL);
INSERT INTO texts VALUES (7, 40, 'en', 'woman', 5, NULL, NULL, '1');
INSERT INTO texts VALUES (7, 40, 'en', 'wife', 6, NULL, NULL, '2');
INSERT INTO texts VALUES (7, 40, 'en', 'Mrs', 7, NULL, NULL, '3');
INSERT INTO texts VALUES (7, 41, 'en', 'woman', 8, NULL, NULL, '1');
INSERT INTO texts VALUES (7, 41, 'en', 'wife', 9, NULL, NULL, '2');
INSERT INTO texts VALUES (7, 41, 'en', 'mrs', 10, NULL, NULL, '3');
INSERT INTO texts VALUES (7, 40, 'fr', 'femme', 11, NULL, NULL, '1');
INSERT INTO texts VALUES (7, 40, 'fr', 'madame', 12, NULL, NULL, '2');
INSERT INTO texts VALUES (7, 41, 'fr', 'femme', 13, NULL, NULL, '1');
INSERT INTO texts VALUES (7, 41, 'fr', 'madame', 14, NULL, NULL, '2');
INSERT INTO texts VALUES (7, 50, '', 'Familie', 15, NULL, NULL, NULL);
INSERT INTO texts VALUES (7, 50, '', 'Menschen', 16, NULL, NULL, NULL);
INSERT INTO texts VALUES (7, 51, '', 'familie', 17, NULL, NULL, NULL);
INSERT INTO texts VALUES (7, 51, '', 'menschen', 18, NULL, NULL, NULL);
INSERT INTO texts VALUES (7, 60, '', 'Dame', 19, NULL, NULL, NULL);
INSERT INTO texts VALUES (7, 60, '', 'Ehefrau', 20, NULL, NULL, NULL);
INSERT INTO texts VALUES (7, 61, '', 'Mann', 21, NULL, NULL, NULL);
INSERT INTO texts VALUES (7, 70, '', 'erwachsener Mensch weiblichen Geschlechts', 22, NULL, NULL, NULL);
INSERT INTO texts VALUES (7, 85, '', 'fʁaʊ̯', 23, NULL, NULL, NULL);
INSERT INTO forms VALUES (7, 1, 'Frau', 'Frau', 'Frau', 'Frau', NULL, NULL);
INSERT INTO forms VALUES (7, 2, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (7, 3, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (7, 4, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (7, 5, 'Frauen', 'Frauen', 'Frauen', 'Frauen', NULL, NULL);
INSERT INTO forms VALUES (7, 6, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (7, 7, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (7, 8, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (7, 9, 'Frauen', 'Frauen', 'Frauen', 'Frauen', NULL, NULL);
INSERT INTO forms VALUES (7, 10, NULL, NULL, NULL, NULL, NULL, NULL);

-- substantiv:Ma3dchen (8)
INSERT INTO texts VALUES (8, 10, '', 'Mädchen', 1, NULL, NULL, NULL);
INSERT INTO texts VALUES (8, 11, '', 'madchen', 2, NULL, NULL, NULL);
INSERT INTO texts VALUES (8, 20, '', 'Mädchens', 3, NULL, NULL, NULL);
INSERT INTO texts VALUES (8, 21, '', 'madchens', 4, NULL, NULL, NULL);
INSERT INTO texts VALUES (8, 40, 'en', 'girl', 5, NULL, NULL, '1');
INSERT INTO texts VALUES (8, 41, 'en', 'girl', 6, NULL, NULL, '1');
INSERT INTO texts VALUES (8, 40, 'fr', 'fille', 7, NULL, NULL, '1');
INSERT INTO texts VALUES (8, 40, 'fr', 'jeune fille', 8, NULL, NULL, '2');
INSERT INTO texts VALUES (8, 41, 'fr', 'fille', 9, NULL, NULL, '1');
INSERT INTO texts VALUES (8, 41, 'fr', 'jeune fille', 10, NULL, NULL, '2');
INSERT INTO texts VALUES (8, 50, '', 'Familie', 11, NULL, NULL, NULL);
INSERT INTO texts VALUES (8, 50, '', 'Menschen', 12, NULL, NULL, NULL);
INSERT INTO texts VALUES (8, 51, '', 'familie', 13, NULL, NULL, NULL);
INSERT INTO texts VALUES (8, 51, '', 'menschen', 14, NULL, NULL, NULL);
INSERT INTO texts VALUES (8, 60, '', 'Kind', 15, NULL, NULL, NULL);
INSERT INTO texts VALUES (8, 61, '', 'Junge', 16, NULL, NULL, NULL);
INSERT INTO texts VALUES (8, 70, '', 'Kind oder Jugendliche weiblichen Geschlechts', 17, NULL, NULL, NULL);
INSERT INTO texts VALUES (8, 85, '', 'ˈmɛːtçən', 18, NULL, NULL, NULL);
INSERT INTO forms VALUES (8, 1, 'Mädchen', 'Mädchen', 'Mädchen', 'Mädchens', NULL, NULL);
INSERT INTO forms VALUES (8, 2, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (8, 3, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (8, 4, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (8, 5, 'Mädchen', 'Mädchen', 'Mädchen', 'Mädchen', NULL, NULL);
INSERT INTO forms VALUES (8, 6, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (8, 7, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (8, 8, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (8, 9, 'Mädchen', 'Mädchen', 'Mädchen', 'Mädchen', NULL, NULL);
INSERT INTO forms VALUES (8, 10, NULL, NULL, NULL, NULL, NULL, NULL);

-- substantiv:Band#Band_fem_ks (9)
INSERT INTO texts VALUES (9, 10, '', 'Band', 1, NULL, NULL, NULL);
INSERT INTO texts VALUES (9, 11, '', 'band', 2, NULL, NULL, NULL);
INSERT INTO texts VALUES (9, 20, '', 'Bands', 3, NULL, NULL, NULL);
INSERT INTO texts VALUES (9, 21, '', 'bands', 4, NULL, NULL, NULL);
INSERT INTO texts VALUES (9, 40, 'en', 'band', 5, NULL, NULL, '1');
INSERT INTO texts VALUES (9, 41, 'en', 'band', 6, NULL, NULL, '1');
INSERT INTO texts VALUES (9, 40, 'fr', 'groupe (de musique)', 7, NULL, NULL, '1');
INSERT INTO texts VALUES (9, 41, 'fr', 'groupe (de musique)', 8, NULL, NULL, '1');
INSERT INTO texts VALUES (9, 50, '', 'Musik', 9, NULL, NULL, NULL);
INSERT INTO texts VALUES (9, 51, '', 'musik', 10, NULL, NULL, NULL);
INSERT INTO texts VALUES (9, 60, '', 'Musikgruppe', 11, NULL, NULL, NULL);
INSERT INTO texts VALUES (9, 70, '', 'Gruppe von Musikern, besonders für Pop und Rock', 12, NULL, NULL, NULL);
INSERT INTO texts VALUES (9, 85, '', 'bɛnt', 13, NULL, NULL, NULL);
INSERT INTO forms VALUES (9, 1, 'Band', 'Band', 'Band', 'Band', NULL, NULL);
INSERT INTO forms VALUES (9, 2, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (9, 3, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (9, 4, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (9, 5, 'Bands', 'Bands', 'Bands', 'Bands', NULL, NULL);
INSERT INTO forms VALUES (9, 6, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (9, 7, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (9, 8, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (9, 9, 'Bands', 'Bands', 'Bands', 'Bands', NULL, NULL);
INSERT INTO forms VALUES (9, 10, NULL, NULL, NULL, NULL, NULL, NULL);

-- substantiv:Band#Band_mask_seu (10)
INSERT INTO texts VALUES (10, 10, '', 'Band', 1, NULL, NULL, NULL);
INSERT INTO texts VALUES (10, 11, '', 'band', 2, NULL, NULL, NULL);
INSERT INTO texts VALUES (10, 20, '', 'Bandes', 3, NULL, NULL, NULL);
INSERT INTO texts VALUES (10, 20, '', 'Bands', 4, NULL, NULL, NULL);
INSERT INTO texts VALUES (10, 20, '', 'Bände', 5, NULL, NULL, NULL);
INSERT INTO texts VALUES (10, 20, '', 'Bänden', 6, NULL, NULL, NULL);
INSERT INTO texts VALUES (10, 21, '', 'bandes', 7, NULL, NULL, NULL);
INSERT INTO texts VALUES (10, 21, '', 'bands', 8, NULL, NULL, NULL);
INSERT INTO texts VALUES (10, 21, '', 'bande', 9, NULL, NULL, NULL);
INSERT INTO texts VALUES (10, 21, '', 'banden', 10, NULL, NULL, NULL);
INSERT INTO texts VALUES (10, 40, 'en', 'volume', 11, NULL, NULL, '1');
INSERT INTO texts VALUES (10, 41, 'en', 'volume', 12, NULL, NULL, '1');
INSERT INTO texts VALUES (10, 40, 'fr', 'tome', 13, NULL, NULL, '1');
INSERT INTO texts VALUES (10, 40, 'fr', 'volume', 14, NULL, NULL, '2');
INSERT INTO texts VALUES (10, 41, 'fr', 'tome', 15, NULL, NULL, '1');
INSERT INTO texts VALUES (10, 41, 'fr', 'volume', 16, NULL, NULL, '2');
INSERT INTO texts VALUES (10, 50, '', 'Literatur', 17, NULL, NULL, NULL);
INSERT INTO texts VALUES (10, 51, '', 'literatur', 18, NULL, NULL, NULL);
INSERT INTO texts VALUES (10, 60, '', 'Buch', 19, NULL, NULL, NULL);
INSERT INTO texts VALUES (10, 70, '', 'einzelnes Buch eines mehrteiligen Werkes', 20, NULL, NULL, NULL);
INSERT INTO texts VALUES (10, 85, '', 'bant', 21, NULL, NULL, NULL);
INSERT INTO forms VALUES (10, 1, 'Band', 'Band', 'Band', 'Band<g>e</g>s', NULL, NULL);
INSERT INTO forms VALUES (10, 2, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (10, 3, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (10, 4, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (10, 5, 'B<b>ä</b>nde', 'B<b>ä</b>nde', 'B<b>ä</b>nden', 'B<b>ä</b>nde', NULL, NULL);
INSERT INTO forms VALUES (10, 6, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (10, 7, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (10, 8, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (10, 9, 'B<b>ä</b>nde', 'B<b>ä</b>nde', 'B<b>ä</b>nden', 'B<b>ä</b>nde', NULL, NULL);
INSERT INTO forms VALUES (10, 10, NULL, NULL, NULL, NULL, NULL, NULL);

-- substantiv:Band#Band_neut_sru (11)
INSERT INTO texts VALUES (11, 10, '', 'Band', 1, NULL, NULL, NULL);
INSERT INTO texts VALUES (11, 11, '', 'band', 2, NULL, NULL, NULL);
INSERT INTO texts VALUES (11, 20, '', 'Bandes', 3, NULL, NULL, NULL);
INSERT INTO texts VALUES (11, 20, '', 'Bands', 4, NULL, NULL, NULL);
INSERT INTO texts VALUES (11, 20, '', 'Bänder', 5, NULL, NULL, NULL);
INSERT INTO texts VALUES (11, 20, '', 'Bändern', 6, NULL, NULL, NULL);
INSERT INTO texts VALUES (11, 21, '', 'bandes', 7, NULL, NULL, NULL);
INSERT INTO texts VALUES (11, 21, '', 'bands', 8, NULL, NULL, NULL);
INSERT INTO texts VALUES (11, 21, '', 'bander', 9, NULL, NULL, NULL);
INSERT INTO texts VALUES (11, 21, '', 'bandern', 10, NULL, NULL, NULL);
INSERT INTO texts VALUES (11, 40, 'en', 'ribbon', 11, NULL, NULL, '1');
INSERT INTO texts VALUES (11, 40, 'en', 'tape', 12, NULL, NULL, '2');
INSERT INTO texts VALUES (11, 41, 'en', 'ribbon', 13, NULL, NULL, '1');
INSERT INTO texts VALUES (11, 41, 'en', 'tape', 14, NULL, NULL, '2');
INSERT INTO texts VALUES (11, 40, 'fr', 'ruban', 15, NULL, NULL, '1');
INSERT INTO texts VALUES (11, 40, 'fr', 'bande', 16, NULL, NULL, '2');
INSERT INTO texts VALUES (11, 41, 'fr', 'ruban', 17, NULL, NULL, '1');
INSERT INTO texts VALUES (11, 41, 'fr', 'bande', 18, NULL, NULL, '2');
INSERT INTO texts VALUES (11, 50, '', 'Textilien', 19, NULL, NULL, NULL);
INSERT INTO texts VALUES (11, 51, '', 'textilien', 20, NULL, NULL, NULL);
INSERT INTO texts VALUES (11, 60, '', 'Schleife', 21, NULL, NULL, NULL);
INSERT INTO texts VALUES (11, 70, '', 'schmaler Streifen aus Stoff', 22, NULL, NULL, NULL);
INSERT INTO texts VALUES (11, 85, '', 'bant', 23, NULL, NULL, NULL);
INSERT INTO forms VALUES (11, 1, 'Band', 'Band', 'Band', 'Band<g>e</g>s', NULL, NULL);
INSERT INTO forms VALUES (11, 2, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (11, 3, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (11, 4, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (11, 5, 'B<b>ä</b>nder', 'B<b>ä</b>nder', 'B<b>ä</b>ndern', 'B<b>ä</b>nder', NULL, NULL);
INSERT INTO forms VALUES (11, 6, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (11, 7, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (11, 8, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO forms VALUES (11, 9, 'B<b>ä</b>nder', 'B<b>ä</b>nder', 'B<b>ä</b>ndern', 'B<b>ä</b>nder', NULL, NULL);
INSERT INTO forms VALUES (11, 10, NULL, NULL, NULL, NULL, NULL, NULL);

-- adjektiv:gut (12)
INSERT INTO texts VALUES (12, 10, '', 'gut', 1, NULL, NULL, NULL);
INSERT INTO texts VALUES (12, 11, '', 'gut', 2, NULL, NULL, NULL);
INSERT INTO texts VALUES (12, 20, '', 'guter', 3, NULL, NULL, NULL);
INSERT INTO texts VALUES (12, 20, '', 'gute', 4, NULL, NULL, NULL);
INSERT INTO texts VALUES (12, 20, '', 'gutes', 5, NULL, NULL, NULL);
INSERT INTO texts VALUES (12, 20, '', 'guten', 6, NULL, NULL, NULL);
INSERT INTO texts VALUES (12, 20, '', 'gutem', 7, NULL, NULL, NULL);
INSERT INTO texts VALUES (12, 20, '', 'besser', 8, NULL, NULL, NULL);
INSERT INTO texts VALUES (12, 20, '', 'beste', 9, NULL, NULL, NULL);
INSERT INTO texts VALUES (12, 20, '', 'besten', 10, NULL, NULL, NULL);
INSERT INTO texts VALUES (12, 20, '', 'am besten', 11, NULL, NULL, NULL);
INSERT INTO texts VALUES (12, 21, '', 'guter', 12, NULL, NULL, NULL);
INSERT INTO texts VALUES (12, 21, '', 'gute', 13, NULL, NULL, NULL);
INSERT INTO texts VALUES (12, 21, '', 'gutes', 14, NULL, NULL, NULL);
INSERT INTO texts VALUES (12, 21, '', 'guten', 15, NULL, NULL, NULL);
INSERT INTO texts VALUES (12, 21, '', 'gutem', 16, NULL, NULL, NULL);
INSERT INTO texts VALUES (12, 21, '', 'besser', 17, NULL, NULL, NULL);
INSERT INTO texts VALUES (12, 21, '', 'beste', 18, NULL, NULL, NULL);
INSERT INTO texts VALUES (12, 21, '', 'besten', 19, NULL, NULL, NULL);
INSERT INTO texts VALUES (12, 21, '', 'am besten', 20, NULL, NULL, NULL);
INSERT INTO texts VALUES (12, 40, 'en', 'good', 21, NULL, NULL, '1');
INSERT INTO texts VALUES (12, 40, 'en', 'well', 22, NULL, NULL, '2');
INSERT INTO texts VALUES (12, 41, 'en', 'good', 23, NULL, NULL, '1');
INSERT INTO texts VALUES (12, 41, 'en', 'well', 24, NULL, NULL, '2');
INSERT INTO texts VALUES (12, 40, 'fr', 'bon', 25, NULL, NULL, '1');
INSERT INTO texts VALUES (12, 40, 'fr', 'bien', 26, NULL, NULL, '2');
INSERT INTO texts VALUES (12, 41, 'fr', 'bon', 27, NULL, NULL, '1');
INSERT INTO texts VALUES (12, 41, 'fr', 'bien', 28, NULL, NULL, '2');
INSERT INTO texts VALUES (12, 50, '', 'Bewertung', 29, NULL, NULL, NULL);
INSERT INTO texts VALUES (12, 51, '', 'bewertung', 30, NULL, NULL, NULL);
INSERT INTO texts VALUES (12, 60, '', 'prima', 31, NULL, NULL, NULL);
INSERT INTO texts VALUES (12, 60, '', 'toll', 32, NULL, NULL, NULL);
INSERT INTO texts VALUES (12, 60, '', 'schön', 33, NULL, NULL, NULL);
INSERT INTO texts VALUES (12, 61, '', 'schlecht', 34, NULL, NULL, NULL);
INSERT INTO texts VALUES (12, 70, '', 'so, wie es sein soll', 35, NULL, NULL, NULL);
INSERT INTO texts VALUES (12, 85, '', 'ɡuːt', 36, NULL, NULL, NULL);
INSERT INTO forms VALUES (12, 1, 'guter', 'guten', 'gutem', 'guten', NULL, NULL);
INSERT INTO forms VALUES (12, 2, 'gute', 'gute', 'guter', 'guter', NULL, NULL);
INSERT INTO forms VALUES (12, 3, 'gutes', 'gutes', 'gutem', 'guten', NULL, NULL);
INSERT INTO forms VALUES (12, 4, 'gute', 'gute', 'guten', 'guter', NULL, NULL);
INSERT INTO forms VALUES (12, 5, 'gute', 'guten', 'guten', 'guten', NULL, NULL);
INSERT INTO forms VALUES (12, 6, 'gute', 'gute', 'guten', 'guten', NULL, NULL);
INSERT INTO forms VALUES (12, 7, 'gute', 'gute', 'guten', 'guten', NULL, NULL);
INSERT INTO forms VALUES (12, 8, 'guten', 'guten', 'guten', 'guten', NULL, NULL);
INSERT INTO forms VALUES (12, 9, 'guter', 'guten', 'guten', 'guten', NULL, NULL);
INSERT INTO forms VALUES (12, 10, 'gute', 'gute', 'guten', 'guten', NULL, NULL);
INSERT INTO forms VALUES (12, 11, 'gutes', 'gutes', 'guten', 'guten', NULL, NULL);
INSERT INTO forms VALUES (12, 12, 'guten', 'guten', 'guten', 'guten', NULL, NULL);
INSERT INTO forms VALUES (12, 13, 'gut', 'gut', 'gut', 'gut', NULL, NULL);
INSERT INTO forms VALUES (12, 14, 'gut', 'gut', 'gut', 'gut', NULL, NULL);

-- adjektiv:gros5 (13)
INSERT INTO texts VALUES (13, 10, '', 'groß', 1, NULL, NULL, NULL);
INSERT INTO texts VALUES (13, 11, '', 'gross', 2, NULL, NULL, NULL);
INSERT INTO texts VALUES (13, 20, '', 'großer', 3, NULL, NULL, NULL);
INSERT INTO texts VALUES (13, 20, '', 'große', 4, NULL, NULL, NULL);
INSERT INTO texts VALUES (13, 20, '', 'großes', 5, NULL, NULL, NULL);
INSERT INTO texts VALUES (13, 20, '', 'großen', 6, NULL, NULL, NULL);
INSERT INTO texts VALUES (13, 20, '', 'großem', 7, NULL, NULL, NULL);
INSERT INTO texts VALUES (13, 20, '', 'größer', 8, NULL, NULL, NULL);
INSERT INTO texts VALUES (13, 20, '', 'größte', 9, NULL, NULL, NULL);
INSERT INTO texts VALUES (13, 20, '', 'größten', 10, NULL, NULL, NULL);
INSERT INTO texts VALUES (13, 20, '', 'am größten', 11, NULL, NULL, NULL);
INSERT INTO texts VALUES (13, 21, '', 'grosser', 12, NULL, NULL, NULL);
INSERT INTO texts VALUES (13, 21, '', 'grosse', 13, NULL, NULL, NULL);
INSERT INTO texts VALUES (13, 21, '', 'grosses', 14, NULL, NULL, NULL);
INSERT INTO texts VALUES (13, 21, '', 'grossen', 15, NULL, NULL, NULL);
INSERT INTO texts VALUES (13, 21, '', 'grossem', 16, NULL, NULL, NULL);
INSERT INTO texts VALUES (13, 21, '', 'grosste', 17, NULL, NULL, NULL);
INSERT INTO texts VALUES (13, 21, '', 'grossten', 18, NULL, NULL, NULL);
INSERT INTO texts VALUES (13, 21, '', 'am grossten', 19, NULL, NULL, NULL);
INSERT INTO texts VALUES (13, 40, 'en', 'big', 20, NULL, NULL, '1');
INSERT INTO texts VALUES (13, 40, 'en', 'large', 21, NULL, NULL, '2');
INSERT INTO texts VALUES (13, 40, 'en', 'tall', 22, NULL, NULL, '3');
INSERT INTO texts VALUES (13, 41, 'en', 'big', 23, NULL, NULL, '1');
INSERT INTO texts VALUES (13, 41, 'en', 'large', 24, NULL, NULL, '2');
INSERT INTO texts VALUES (13, 41, 'en', 'tall', 25, NULL, NULL, '3');
INSERT INTO texts VALUES (13, 40, 'fr', 'grand', 26, NULL, NULL, '1');
INSERT INTO texts VALUES (13, 40, 'fr', 'gros', 27, NULL, NULL, '2');
INSERT INTO texts VALUES (13, 41, 'fr', 'grand', 28, NULL, NULL, '1');
INSERT INTO texts VALUES (13, 41, 'fr', 'gros', 29, NULL, NULL, '2');
INSERT INTO texts VALUES (13, 50, '', 'Maße', 30, NULL, NULL, NULL);
INSERT INTO texts VALUES (13, 51, '', 'masse', 31, NULL, NULL, NULL);
INSERT INTO texts VALUES (13, 60, '', 'riesig', 32, NULL, NULL, NULL);
INSERT INTO texts VALUES (13, 60, '', 'gewaltig', 33, NULL, NULL, NULL);
INSERT INTO texts VALUES (13, 61, '', 'klein', 34, NULL, NULL, NULL);
INSERT INTO texts VALUES (13, 70, '', 'von beträchtlicher Ausdehnung', 35, NULL, NULL, NULL);
INSERT INTO texts VALUES (13, 85, '', 'ɡʁoːs', 36, NULL, NULL, NULL);
INSERT INTO forms VALUES (13, 1, 'großer', 'großen', 'großem', 'großen', NULL, NULL);
INSERT INTO forms VALUES (13, 2, 'große', 'große', 'großer', 'großer', NULL, NULL);
INSERT INTO forms VALUES (13, 3, 'großes', 'großes', 'großem', 'großen', NULL, NULL);
INSERT INTO forms VALUES (13, 4, 'große', 'große', 'großen', 'großer', NULL, NULL);
INSERT INTO forms VALUES (13, 5, 'große', 'großen', 'großen', 'großen', NULL, NULL);
INSERT INTO forms VALUES (13, 6, 'große', 'große', 'großen', 'großen', NULL, NULL);
INSERT INTO forms VALUES (13, 7, 'große', 'große', 'großen', 'großen', NULL, NULL);
INSERT INTO forms VALUES (13, 8, 'großen', 'großen', 'großen', 'großen', NULL, NULL);
INSERT INTO forms VALUES (13, 9, 'großer', 'großen', 'großen', 'großen', NULL, NULL);
INSERT INTO forms VALUES (13, 10, 'große', 'große', 'großen', 'großen', NULL, NULL);
INSERT INTO forms VALUES (13, 11, 'großes', 'großes', 'großen', 'großen', NULL, NULL);
INSERT INTO forms VALUES (13, 12, 'großen', 'großen', 'großen', 'großen', NULL, NULL);
INSERT INTO forms VALUES (13, 13, 'groß', 'groß', 'groß', 'groß', NULL, NULL);
INSERT INTO forms VALUES (13, 14, 'groß', 'groß', 'groß', 'groß', NULL, NULL);

-- artikel:der (14)
INSERT INTO texts VALUES (14, 10, '', 'der', 1, NULL, NULL, NULL);
INSERT INTO texts VALUES (14, 11, '', 'der', 2, NULL, NULL, NULL);
INSERT INTO texts VALUES (14, 20, '', 'die', 3, NULL, NULL, NULL);
INSERT INTO texts VALUES (14, 20, '', 'das', 4, NULL, NULL, NULL);
INSERT INTO texts VALUES (14, 20, '', 'den', 5, NULL, NULL, NULL);
INSERT INTO texts VALUES (14, 20, '', 'dem', 6, NULL, NULL, NULL);
INSERT INTO texts VALUES (14, 20, '', 'des', 7, NULL, NULL, NULL);
INSERT INTO texts VALUES (14, 21, '', 'die', 8, NULL, NULL, NULL);
INSERT INTO texts VALUES (14, 21, '', 'das', 9, NULL, NULL, NULL);
INSERT INTO texts VALUES (14, 21, '', 'den', 10, NULL, NULL, NULL);
INSERT INTO texts VALUES (14, 21, '', 'dem', 11, NULL, NULL, NULL);
INSERT INTO texts VALUES (14, 21, '', 'des', 12, NULL, NULL, NULL);
INSERT INTO texts VALUES (14, 40, 'en', 'the', 13, NULL, NULL, '1');
INSERT INTO texts VALUES (14, 41, 'en', 'the', 14, NULL, NULL, '1');
INSERT INTO texts VALUES (14, 40, 'fr', 'le', 15, NULL, NULL, '1');
INSERT INTO texts VALUES (14, 40, 'fr', 'la', 16, NULL, NULL, '2');
INSERT INTO texts VALUES (14, 40, 'fr', 'les', 17, NULL, NULL, '3');
INSERT INTO texts VALUES (14, 41, 'fr', 'le', 18, NULL, NULL, '1');
INSERT INTO texts VALUES (14, 41, 'fr', 'la', 19, NULL, NULL, '2');
INSERT INTO texts VALUES (14, 41, 'fr', 'les', 20, NULL, NULL, '3');
INSERT INTO texts VALUES (14, 50, '', 'Grammatik', 21, NULL, NULL, NULL);
INSERT INTO texts VALUES (14, 51, '', 'grammatik', 22, NULL, NULL, NULL);
INSERT INTO texts VALUES (14, 70, '', 'bestimmter Artikel', 23, NULL, NULL, NULL);
INSERT INTO texts VALUES (14, 85, '', 'deːɐ̯', 24, NULL, NULL, NULL);
INSERT INTO attributes VALUES (14, 70, 'SCHWACH', NULL, 1);
INSERT INTO forms VALUES (14, 1, 'der', 'den', 'dem', 'des', NULL, NULL);
INSERT INTO forms VALUES (14, 2, 'die', 'die', 'der', 'der', NULL, NULL);
INSERT INTO forms VALUES (14, 3, 'das', 'das', 'dem', 'des', NULL, NULL);
INSERT INTO forms VALUES (14, 4, 'die', 'die', 'den', 'der', NULL, NULL);

-- artikel:ein (15)
INSERT INTO texts VALUES (15, 10, '', 'ein', 1, NULL, NULL, NULL);
INSERT INTO texts VALUES (15, 11, '', 'ein', 2, NULL, NULL, NULL);
INSERT INTO texts VALUES (15, 20, '', 'eine', 3, NULL, NULL, NULL);
INSERT INTO texts VALUES (15, 20, '', 'einen', 4, NULL, NULL, NULL);
INSERT INTO texts VALUES (15, 20, '', 'einem', 5, NULL, NULL, NULL);
INSERT INTO texts VALUES (15, 20, '', 'eines', 6, NULL, NULL, NULL);
INSERT INTO texts VALUES (15, 20, '', 'einer', 7, NULL, NULL, NULL);
INSERT INTO texts VALUES (15, 21, '', 'eine', 8, NULL, NULL, NULL);
INSERT INTO texts VALUES (15, 21, '', 'einen', 9, NULL, NULL, NULL);
INSERT INTO texts VALUES (15, 21, '', 'einem', 10, NULL, NULL, NULL);
INSERT INTO texts VALUES (15, 21, '', 'eines', 11, NULL, NULL, NULL);
INSERT INTO texts VALUES (15, 21, '', 'einer', 12, NULL, NULL, NULL);
INSERT INTO texts VALUES (15, 40, 'en', 'a', 13, NULL, NULL, '1');
INSERT INTO texts VALUES (15, 40, 'en', 'an', 14, NULL, NULL, '2');
INSERT INTO texts VALUES (15, 41, 'en', 'a', 15, NULL, NULL, '1');
INSERT INTO texts VALUES (15, 41, 'en', 'an', 16, NULL, NULL, '2');
INSERT INTO texts VALUES (15, 40, 'fr', 'un', 17, NULL, NULL, '1');
INSERT INTO texts VALUES (15, 40, 'fr', 'une', 18, NULL, NULL, '2');
INSERT INTO texts VALUES (15, 41, 'fr', 'un', 19, NULL, NULL, '1');
INSERT INTO texts VALUES (15, 41, 'fr', 'une', 20, NULL, NULL, '2');
INSERT INTO texts VALUES (15, 50, '', 'Grammatik', 21, NULL, NULL, NULL);
INSERT INTO texts VALUES (15, 51, '', 'grammatik', 22, NULL, NULL, NULL);
INSERT INTO texts VALUES (15, 70, '', 'unbestimmter Artikel', 23, NULL, NULL, NULL);
INSERT INTO texts VALUES (15, 85, '', 'aɪ̯n', 24, NULL, NULL, NULL);
INSERT INTO attributes VALUES (15, 70, 'GEMISCHT', NULL, 1);
INSERT INTO forms VALUES (15, 1, 'ein', 'einen', 'einem', 'eines', NULL, NULL);
INSERT INTO forms VALUES (15, 2, 'eine', 'eine', 'einer', 'einer', NULL, NULL);
INSERT INTO forms VALUES (15, 3, 'ein', 'ein', 'einem', 'eines', NULL, NULL);
INSERT INTO forms VALUES (15, 4, NULL, NULL, NULL, NULL, NULL, NULL);

-- pronomen:ich (16)
INSERT INTO texts VALUES (16, 10, '', 'ich', 1, NULL, NULL, NULL);
INSERT INTO texts VALUES (16, 11, '', 'ich', 2, NULL, NULL, NULL);
INSERT INTO texts VALUES (16, 20, '', 'mich', 3, NULL, NULL, NULL);
INSERT INTO texts VALUES (16, 20, '', 'mir', 4, NULL, NULL, NULL);
INSERT INTO texts VALUES (16, 20, '', 'meiner', 5, NULL, NULL, NULL);
INSERT INTO texts VALUES (16, 21, '', 'mich', 6, NULL, NULL, NULL);
INSERT INTO texts VALUES (16, 21, '', 'mir', 7, NULL, NULL, NULL);
INSERT INTO texts VALUES (16, 21, '', 'meiner', 8, NULL, NULL, NULL);
INSERT INTO texts VALUES (16, 40, 'en', 'I', 9, NULL, NULL, '1');
INSERT INTO texts VALUES (16, 41, 'en', 'i', 10, NULL, NULL, '1');
INSERT INTO texts VALUES (16, 40, 'fr', 'je', 11, NULL, NULL, '1');
INSERT INTO texts VALUES (16, 40, 'fr', 'moi', 12, NULL, NULL, '2');
INSERT INTO texts VALUES (16, 41, 'fr', 'je', 13, NULL, NULL, '1');
INSERT INTO texts VALUES (16, 41, 'fr', 'moi', 14, NULL, NULL, '2');
INSERT INTO texts VALUES (16, 50, '', 'Grammatik', 15, NULL, NULL, NULL);
INSERT INTO texts VALUES (16, 51, '', 'grammatik', 16, NULL, NULL, NULL);
INSERT INTO texts VALUES (16, 70, '', 'Personalpronomen der 1. Person Singular', 17, NULL, NULL, NULL);
INSERT INTO texts VALUES (16, 85, '', 'ɪç', 18, NULL, NULL, NULL);
INSERT INTO attributes VALUES (16, 60, 'PERSONAL', NULL, 1);
INSERT INTO forms VALUES (16, 1, 'ich', 'mich', 'mir', 'meiner', NULL, NULL);
INSERT INTO forms VALUES (16, 2, 'ich', 'mich', 'mir', 'meiner', NULL, NULL);
INSERT INTO forms VALUES (16, 3, 'ich', 'mich', 'mir', 'meiner', NULL, NULL);
INSERT INTO forms VALUES (16, 4, 'wir', 'uns', 'uns', 'unser', NULL, NULL);

-- pronomen:der (17)
INSERT INTO texts VALUES (17, 10, '', 'der', 1, NULL, NULL, NULL);
INSERT INTO texts VALUES (17, 11, '', 'der', 2, NULL, NULL, NULL);
INSERT INTO texts VALUES (17, 20, '', 'die', 3, NULL, NULL, NULL);
INSERT INTO texts VALUES (17, 20, '', 'das', 4, NULL, NULL, NULL);
INSERT INTO texts VALUES (17, 20, '', 'den', 5, NULL, NULL, NULL);
INSERT INTO texts VALUES (17, 20, '', 'dem', 6, NULL, NULL, NULL);
INSERT INTO texts VALUES (17, 20, '', 'dessen', 7, NULL, NULL, NULL);
INSERT INTO texts VALUES (17, 20, '', 'deren', 8, NULL, NULL, NULL);
INSERT INTO texts VALUES (17, 20, '', 'denen', 9, NULL, NULL, NULL);
INSERT INTO texts VALUES (17, 20, '', 'derer', 10, NULL, NULL, NULL);
INSERT INTO texts VALUES (17, 21, '', 'die', 11, NULL, NULL, NULL);
INSERT INTO texts VALUES (17, 21, '', 'das', 12, NULL, NULL, NULL);
INSERT INTO texts VALUES (17, 21, '', 'den', 13, NULL, NULL, NULL);
INSERT INTO texts VALUES (17, 21, '', 'dem', 14, NULL, NULL, NULL);
INSERT INTO texts VALUES (17, 21, '', 'dessen', 15, NULL, NULL, NULL);
INSERT INTO texts VALUES (17, 21, '', 'deren', 16, NULL, NULL, NULL);
INSERT INTO texts VALUES (17, 21, '', 'denen', 17, NULL, NULL, NULL);
INSERT INTO texts VALUES (17, 21, '', 'derer', 18, NULL, NULL, NULL);
INSERT INTO texts VALUES (17, 40, 'en', 'that', 19, NULL, NULL, '1');
INSERT INTO texts VALUES (17, 40, 'en', 'who', 20, NULL, NULL, '2');
INSERT INTO texts VALUES (17, 40, 'en', 'which', 21, NULL, NULL, '3');
INSERT INTO texts VALUES (17, 41, 'en', 'that', 22, NULL, NULL, '1');
INSERT INTO texts VALUES (17, 41, 'en', 'who', 23, NULL, NULL, '2');
INSERT INTO texts VALUES (17, 41, 'en', 'which', 24, NULL, NULL, '3');
INSERT INTO texts VALUES (17, 40, 'fr', 'celui-là', 25, NULL, NULL, '1');
INSERT INTO texts VALUES (17, 40, 'fr', 'qui', 26, NULL, NULL, '2');
INSERT INTO texts VALUES (17, 41, 'fr', 'celui-la', 27, NULL, NULL, '1');
INSERT INTO texts VALUES (17, 41, 'fr', 'qui', 28, NULL, NULL, '2');
INSERT INTO texts VALUES (17, 50, '', 'Grammatik', 29, NULL, NULL, NULL);
INSERT INTO texts VALUES (17, 51, '', 'grammatik', 30, NULL, NULL, NULL);
INSERT INTO texts VALUES (17, 70, '', 'Demonstrativ- oder Relativpronomen', 31, NULL, NULL, NULL);
INSERT INTO texts VALUES (17, 85, '', 'deːɐ̯', 32, NULL, NULL, NULL);
INSERT INTO attributes VALUES (17, 60, 'DEMONSTRATIV', NULL, 1);
INSERT INTO attributes VALUES (17, 60, 'RELATIV', NULL, 2);
INSERT INTO forms VALUES (17, 1, 'der', 'den', 'dem', 'dessen', NULL, NULL);
INSERT INTO forms VALUES (17, 2, 'die', 'die', 'der', 'deren', NULL, NULL);
INSERT INTO forms VALUES (17, 3, 'das', 'das', 'dem', 'dessen', NULL, NULL);
INSERT INTO forms VALUES (17, 4, 'die', 'die', 'denen', 'deren|derer', NULL, NULL);

-- adverb:heute (18)
INSERT INTO texts VALUES (18, 10, '', 'heute', 1, NULL, NULL, NULL);
INSERT INTO texts VALUES (18, 11, '', 'heute', 2, NULL, NULL, NULL);
INSERT INTO texts VALUES (18, 40, 'en', 'today', 3, NULL, NULL, '1');
INSERT INTO texts VALUES (18, 41, 'en', 'today', 4, NULL, NULL, '1');
INSERT INTO texts VALUES (18, 40, 'fr', 'aujourd''hui', 5, NULL, NULL, '1');
INSERT INTO texts VALUES (18, 41, 'fr', 'aujourd''hui', 6, NULL, NULL, '1');
INSERT INTO texts VALUES (18, 50, '', 'Zeit', 7, NULL, NULL, NULL);
INSERT INTO texts VALUES (18, 51, '', 'zeit', 8, NULL, NULL, NULL);
INSERT INTO texts VALUES (18, 60, '', 'gegenwärtig', 9, NULL, NULL, NULL);
INSERT INTO texts VALUES (18, 61, '', 'gestern', 10, NULL, NULL, NULL);
INSERT INTO texts VALUES (18, 61, '', 'morgen', 11, NULL, NULL, NULL);
INSERT INTO texts VALUES (18, 70, '', 'an diesem Tag', 12, NULL, NULL, NULL);
INSERT INTO texts VALUES (18, 85, '', 'ˈhɔɪ̯tə', 13, NULL, NULL, NULL);

-- adverb:gern (19)
INSERT INTO texts VALUES (19, 10, '', 'gern', 1, NULL, NULL, NULL);
INSERT INTO texts VALUES (19, 11, '', 'gern', 2, NULL, NULL, NULL);
INSERT INTO texts VALUES (19, 20, '', 'gerne', 3, NULL, NULL, NULL);
INSERT INTO texts VALUES (19, 20, '', 'lieber', 4, NULL, NULL, NULL);
INSERT INTO texts VALUES (19, 20, '', 'am liebsten', 5, NULL, NULL, NULL);
INSERT INTO texts VALUES (19, 21, '', 'gerne', 6, NULL, NULL, NULL);
INSERT INTO texts VALUES (19, 21, '', 'lieber', 7, NULL, NULL, NULL);
INSERT INTO texts VALUES (19, 21, '', 'am liebsten', 8, NULL, NULL, NULL);
INSERT INTO texts VALUES (19, 40, 'en', 'gladly', 9, NULL, NULL, '1');
INSERT INTO texts VALUES (19, 40, 'en', 'with pleasure', 10, NULL, NULL, '2');
INSERT INTO texts VALUES (19, 41, 'en', 'gladly', 11, NULL, NULL, '1');
INSERT INTO texts VALUES (19, 41, 'en', 'with pleasure', 12, NULL, NULL, '2');
INSERT INTO texts VALUES (19, 40, 'fr', 'volontiers', 13, NULL, NULL, '1');
INSERT INTO texts VALUES (19, 40, 'fr', 'avec plaisir', 14, NULL, NULL, '2');
INSERT INTO texts VALUES (19, 41, 'fr', 'volontiers', 15, NULL, NULL, '1');
INSERT INTO texts VALUES (19, 41, 'fr', 'avec plaisir', 16, NULL, NULL, '2');
INSERT INTO texts VALUES (19, 50, '', 'Gefühle', 17, NULL, NULL, NULL);
INSERT INTO texts VALUES (19, 51, '', 'gefuhle', 18, NULL, NULL, NULL);
INSERT INTO texts VALUES (19, 60, '', 'bereitwillig', 19, NULL, NULL, NULL);
INSERT INTO texts VALUES (19, 70, '', 'mit Vergnügen', 20, NULL, NULL, NULL);
INSERT INTO texts VALUES (19, 85, '', 'ɡɛʁn', 21, NULL, NULL, NULL);

-- praeposition:mit (20)
INSERT INTO texts VALUES (20, 10, '', 'mit', 1, NULL, NULL, NULL);
INSERT INTO texts VALUES (20, 11, '', 'mit', 2, NULL, NULL, NULL);
INSERT INTO texts VALUES (20, 40, 'en', 'with', 3, NULL, NULL, '1');
INSERT INTO texts VALUES (20, 41, 'en', 'with', 4, NULL, NULL, '1');
INSERT INTO texts VALUES (20, 40, 'fr', 'avec', 5, NULL, NULL, '1');
INSERT INTO texts VALUES (20, 41, 'fr', 'avec', 6, NULL, NULL, '1');
INSERT INTO texts VALUES (20, 50, '', 'Grammatik', 7, NULL, NULL, NULL);
INSERT INTO texts VALUES (20, 51, '', 'grammatik', 8, NULL, NULL, NULL);
INSERT INTO texts VALUES (20, 61, '', 'ohne', 9, NULL, NULL, NULL);
INSERT INTO texts VALUES (20, 70, '', 'Präposition mit Dativ', 10, NULL, NULL, NULL);
INSERT INTO texts VALUES (20, 85, '', 'mɪt', 11, NULL, NULL, NULL);
INSERT INTO attributes VALUES (20, 10, 'DATIV', NULL, 1);

-- praeposition:u3ber (21)
INSERT INTO texts VALUES (21, 10, '', 'über', 1, NULL, NULL, NULL);
INSERT INTO texts VALUES (21, 11, '', 'uber', 2, NULL, NULL, NULL);
INSERT INTO texts VALUES (21, 40, 'en', 'over', 3, NULL, NULL, '1');
INSERT INTO texts VALUES (21, 40, 'en', 'above', 4, NULL, NULL, '2');
INSERT INTO texts VALUES (21, 40, 'en', 'about', 5, NULL, NULL, '3');
INSERT INTO texts VALUES (21, 41, 'en', 'over', 6, NULL, NULL, '1');
INSERT INTO texts VALUES (21, 41, 'en', 'above', 7, NULL, NULL, '2');
INSERT INTO texts VALUES (21, 41, 'en', 'about', 8, NULL, NULL, '3');
INSERT INTO texts VALUES (21, 40, 'fr', 'sur', 9, NULL, NULL, '1');
INSERT INTO texts VALUES (21, 40, 'fr', 'au-dessus de', 10, NULL, NULL, '2');
INSERT INTO texts VALUES (21, 40, 'fr', 'à propos de', 11, NULL, NULL, '3');
INSERT INTO texts VALUES (21, 41, 'fr', 'sur', 12, NULL, NULL, '1');
INSERT INTO texts VALUES (21, 41, 'fr', 'au-dessus de', 13, NULL, NULL, '2');
INSERT INTO texts VALUES (21, 41, 'fr', 'a propos de', 14, NULL, NULL, '3');
INSERT INTO texts VALUES (21, 50, '', 'Grammatik', 15, NULL, NULL, NULL);
INSERT INTO texts VALUES (21, 50, '', 'Raum', 16, NULL, NULL, NULL);
INSERT INTO texts VALUES (21, 51, '', 'grammatik', 17, NULL, NULL, NULL);
INSERT INTO texts VALUES (21, 51, '', 'raum', 18, NULL, NULL, NULL);
INSERT INTO texts VALUES (21, 61, '', 'unter', 19, NULL, NULL, NULL);
INSERT INTO texts VALUES (21, 70, '', 'Wechselpräposition mit Dativ oder Akkusativ', 20, NULL, NULL, NULL);
INSERT INTO texts VALUES (21, 85, '', 'ˈyːbɐ', 21, NULL, NULL, NULL);
INSERT INTO attributes VALUES (21, 10, 'DATIV', NULL, 1);
INSERT INTO attributes VALUES (21, 10, 'AKKUSATIV', NULL, 2);

-- konjunktion:und (22)
INSERT INTO texts VALUES (22, 10, '', 'und', 1, NULL, NULL, NULL);
INSERT INTO texts VALUES (22, 11, '', 'und', 2, NULL, NULL, NULL);
INSERT INTO texts VALUES (22, 40, 'en', 'and', 3, NULL, NULL, '1');
INSERT INTO texts VALUES (22, 41, 'en', 'and', 4, NULL, NULL, '1');
INSERT INTO texts VALUES (22, 40, 'fr', 'et', 5, NULL, NULL, '1');
INSERT INTO texts VALUES (22, 41, 'fr', 'et', 6, NULL, NULL, '1');
INSERT INTO texts VALUES (22, 50, '', 'Grammatik', 7, NULL, NULL, NULL);
INSERT INTO texts VALUES (22, 51, '', 'grammatik', 8, NULL, NULL, NULL);
INSERT INTO texts VALUES (22, 70, '', 'nebenordnende Konjunktion', 9, NULL, NULL, NULL);
INSERT INTO texts VALUES (22, 85, '', 'ʊnt', 10, NULL, NULL, NULL);

-- konjunktion:weil (23)
INSERT INTO texts VALUES (23, 10, '', 'weil', 1, NULL, NULL, NULL);
INSERT INTO texts VALUES (23, 11, '', 'weil', 2, NULL, NULL, NULL);
INSERT INTO texts VALUES (23, 40, 'en', 'because', 3, NULL, NULL, '1');
INSERT INTO texts VALUES (23, 41, 'en', 'because', 4, NULL, NULL, '1');
INSERT INTO texts VALUES (23, 40, 'fr', 'parce que', 5, NULL, NULL, '1');
INSERT INTO texts VALUES (23, 41, 'fr', 'parce que', 6, NULL, NULL, '1');
INSERT INTO texts VALUES (23, 50, '', 'Grammatik', 7, NULL, NULL, NULL);
INSERT INTO texts VALUES (23, 51, '', 'grammatik', 8, NULL, NULL, NULL);
INSERT INTO texts VALUES (23, 60, '', 'da', 9, NULL, NULL, NULL);
INSERT INTO texts VALUES (23, 70, '', 'unterordnende Konjunktion des Grundes', 10, NULL, NULL, NULL);
INSERT INTO texts VALUES (23, 85, '', 'vaɪ̯l', 11, NULL, NULL, NULL);

-- partikel:doch (24)
INSERT INTO texts VALUES (24, 10, '', 'doch', 1, NULL, NULL, NULL);
INSERT INTO texts VALUES (24, 11, '', 'doch', 2, NULL, NULL, NULL);
INSERT INTO texts VALUES (24, 40, 'en', 'but', 3, NULL, NULL, '1');
INSERT INTO texts VALUES (24, 40, 'en', 'yet', 4, NULL, NULL, '2');
INSERT INTO texts VALUES (24, 40, 'en', 'after all', 5, NULL, NULL, '3');
INSERT INTO texts VALUES (24, 41, 'en', 'but', 6, NULL, NULL, '1');
INSERT INTO texts VALUES (24, 41, 'en', 'yet', 7, NULL, NULL, '2');
INSERT INTO texts VALUES (24, 41, 'en', 'after all', 8, NULL, NULL, '3');
INSERT INTO texts VALUES (24, 40, 'fr', 'pourtant', 9, NULL, NULL, '1');
INSERT INTO texts VALUES (24, 40, 'fr', 'si', 10, 1, NULL, '2');
INSERT INTO texts VALUES (24, 41, 'fr', 'pourtant', 11, NULL, NULL, '1');
INSERT INTO texts VALUES (24, 41, 'fr', 'si', 12, 1, NULL, '2');
INSERT INTO texts VALUES (24, 50, '', 'Grammatik', 13, NULL, NULL, NULL);
INSERT INTO texts VALUES (24, 51, '', 'grammatik', 14, NULL, NULL, NULL);
INSERT INTO texts VALUES (24, 60, '', 'dennoch', 15, NULL, NULL, NULL);
INSERT INTO texts VALUES (24, 60, '', 'trotzdem', 16, NULL, NULL, NULL);
INSERT INTO texts VALUES (24, 70, '', 'Abtönungspartikel', 17, NULL, NULL, NULL);
INSERT INTO texts VALUES (24, 85, '', 'dɔx', 18, NULL, NULL, NULL);

-- ================================================================================================
-- example sentences
-- ================================================================================================
-- Ich gehe heute mit meiner Frau ins Kino .
INSERT INTO sentences VALUES (1, '100001', 11, 'AUSSAGE', 'Präsens', '<q>Ich</q>|<q><u>geh</u>e</q>|<q>heute</q>|<q>mit</q>|meiner|<q f>Frau</q>|ins|Kino|.');
INSERT INTO examples VALUES (16, 1, '0', 1, NULL, '1');
INSERT INTO examples VALUES (1, 1, '1', 1, NULL, '1');
INSERT INTO examples VALUES (18, 1, '2', 1, NULL, '1');
INSERT INTO examples VALUES (20, 1, '3', 1, NULL, '1');
INSERT INTO examples VALUES (7, 1, '5', 1, NULL, '1');
INSERT INTO sentence_translations VALUES (1, 'en', 'I''m going to the cinema with my wife today.', NULL);
INSERT INTO sentence_translations VALUES (1, 'fr', 'Aujourd''hui, je vais au cinéma avec ma femme.', NULL);

-- Das Mädchen macht die Hausaufgaben am Tisch .
INSERT INTO sentences VALUES (2, '100002', 11, 'AUSSAGE', 'Präsens', '<q>Das</q>|<q n>Mädchen</q>|<q><u>mach</u>t</q>|<q>die</q>|Hausaufgaben|am|<q m>Tisch</q>|.');
INSERT INTO examples VALUES (14, 2, '0|3', 1, NULL, '1');
INSERT INTO examples VALUES (8, 2, '1', 1, NULL, '1');
INSERT INTO examples VALUES (2, 2, '2', 1, NULL, '1');
INSERT INTO examples VALUES (6, 2, '6', 1, NULL, '1');
INSERT INTO sentence_translations VALUES (2, 'en', 'The girl is doing her homework at the table.', NULL);
INSERT INTO sentence_translations VALUES (2, 'fr', 'La fille fait ses devoirs à table.', NULL);

-- Ich rufe dich morgen an .
INSERT INTO sentences VALUES (3, '100003', 12, 'AUSSAGE', 'Präsens', '<q>Ich</q>|<q><u>ruf</u>e</q>|dich|morgen|<q><u>an</u></q>|.');
INSERT INTO examples VALUES (16, 3, '0', 2, NULL, '1');
INSERT INTO examples VALUES (3, 3, '1|4', 1, NULL, '1');
INSERT INTO sentence_translations VALUES (3, 'en', 'I''ll call you tomorrow.', NULL);
INSERT INTO sentence_translations VALUES (3, 'fr', 'Je t''appelle demain.', NULL);

-- Wir freuen uns sehr über das Geschenk .
INSERT INTO sentences VALUES (4, '100004', 21, 'AUSSAGE', 'Präsens', 'Wir|<q><u>freu</u>en</q>|<q>uns</q>|sehr|<q>über</q>|<q>das</q>|Geschenk|.');
INSERT INTO examples VALUES (4, 4, '1|2', 1, NULL, '1');
INSERT INTO examples VALUES (21, 4, '4', 1, NULL, '1');
INSERT INTO examples VALUES (14, 4, '5', 2, NULL, '1');
INSERT INTO sentence_translations VALUES (4, 'en', 'We are very happy about the present.', NULL);
INSERT INTO sentence_translations VALUES (4, 'fr', 'Nous nous réjouissons beaucoup du cadeau.', NULL);

-- Sie freut sich auf das Konzert der Band .
INSERT INTO sentences VALUES (5, '100005', 21, 'AUSSAGE', 'Präsens', 'Sie|<q><u>freu</u>t</q>|<q>sich</q>|auf|<q>das</q>|Konzert|<q>der</q>|<q f>Band</q>|.');
INSERT INTO examples VALUES (4, 5, '1|2', 2, NULL, '1');
INSERT INTO examples VALUES (14, 5, '4|6', 3, NULL, '1');
INSERT INTO examples VALUES (9, 5, '7', 1, NULL, '1');
INSERT INTO sentence_translations VALUES (5, 'en', 'She is looking forward to the band''s concert.', NULL);
INSERT INTO sentence_translations VALUES (5, 'fr', 'Elle attend avec impatience le concert du groupe.', NULL);

-- Kannst du mir heute helfen ?
INSERT INTO sentences VALUES (6, '100006', 11, 'FRAGE', 'Präsens', '<q><b>Kann</b>st</q>|du|mir|<q>heute</q>|helfen|?');
INSERT INTO examples VALUES (5, 6, '0', 1, NULL, '1');
INSERT INTO examples VALUES (18, 6, '3', 2, NULL, '1');
INSERT INTO sentence_translations VALUES (6, 'en', 'Can you help me today?', NULL);
INSERT INTO sentence_translations VALUES (6, 'fr', 'Peux-tu m''aider aujourd''hui ?', NULL);

-- Das Essen ist gut , weil es frisch ist .
INSERT INTO sentences VALUES (7, '100007', 11, 'AUSSAGE', 'Präsens', '<q>Das</q>|Essen|ist|<q>gut</q>|,|<q>weil</q>|es|frisch|ist|.');
INSERT INTO examples VALUES (14, 7, '0', 4, NULL, '1');
INSERT INTO examples VALUES (12, 7, '3', 1, NULL, '1');
INSERT INTO examples VALUES (23, 7, '5', 1, NULL, '1');
INSERT INTO sentence_translations VALUES (7, 'en', 'The food is good because it is fresh.', NULL);
INSERT INTO sentence_translations VALUES (7, 'fr', 'Le repas est bon parce qu''il est frais.', NULL);

-- Gestern ging ich mit einem großen Hund spazieren .
INSERT INTO sentences VALUES (8, '100008', 12, 'AUSSAGE', 'Präteritum', 'Gestern|<q><b>ging</b></q>|<q>ich</q>|<q>mit</q>|<q>einem</q>|<q>großen</q>|Hund|spazieren|.');
INSERT INTO examples VALUES (1, 8, '1', 2, NULL, '1');
INSERT INTO examples VALUES (16, 8, '2', 3, NULL, '1');
INSERT INTO examples VALUES (20, 8, '3', 2, NULL, '1');
INSERT INTO examples VALUES (15, 8, '4', 1, NULL, '1');
INSERT INTO examples VALUES (13, 8, '5', 1, NULL, '1');
INSERT INTO sentence_translations VALUES (8, 'en', 'Yesterday I went for a walk with a big dog.', NULL);
INSERT INTO sentence_translations VALUES (8, 'fr', 'Hier, je me suis promené avec un grand chien.', NULL);

-- Geh doch nach Hause !
INSERT INTO sentences VALUES (9, '100009', 11, 'AUFFORDERUNG', 'Imperativ', '<q><u>Geh</u></q>|<q>doch</q>|nach|Hause|!');
INSERT INTO examples VALUES (1, 9, '0', 3, NULL, '1');
INSERT INTO examples VALUES (24, 9, '1', 1, NULL, '1');
INSERT INTO sentence_translations VALUES (9, 'en', 'Why don''t you go home!', NULL);
INSERT INTO sentence_translations VALUES (9, 'fr', 'Rentre donc à la maison !', 1);

-- Der Mann und die Frau trinken gern Kaffee .
INSERT INTO sentences VALUES (10, '100010', 11, 'AUSSAGE', 'Präsens', '<q>Der</q>|Mann|<q>und</q>|<q>die</q>|<q f>Frau</q>|trinken|<q>gern</q>|Kaffee|.');
INSERT INTO examples VALUES (14, 10, '0|3', 5, NULL, '1');
INSERT INTO examples VALUES (22, 10, '2', 1, NULL, '1');
INSERT INTO examples VALUES (7, 10, '4', 2, NULL, '1');
INSERT INTO examples VALUES (19, 10, '6', 1, NULL, '1');
INSERT INTO sentence_translations VALUES (10, 'en', 'The man and the woman like drinking coffee.', NULL);
INSERT INTO sentence_translations VALUES (10, 'fr', 'L''homme et la femme aiment boire du café.', NULL);

-- Der zweite Band des Romans ist gerade erschienen .
INSERT INTO sentences VALUES (11, '100011', 31, 'AUSSAGE', 'Perfekt', '<q>Der</q>|zweite|<q m>Band</q>|<q>des</q>|Romans|ist|gerade|erschienen|.');
INSERT INTO examples VALUES (14, 11, '0|3', 6, NULL, '1');
INSERT INTO examples VALUES (10, 11, '2', 1, NULL, '1');
INSERT INTO sentence_translations VALUES (11, 'en', 'The second volume of the novel has just been published.', NULL);
INSERT INTO sentence_translations VALUES (11, 'fr', 'Le deuxième tome du roman vient de paraître.', NULL);

-- Sie bindet ein rotes Band um das Geschenk .
INSERT INTO sentences VALUES (12, '100012', 22, 'AUSSAGE', 'Präsens', 'Sie|bindet|<q>ein</q>|rotes|<q n>Band</q>|um|<q>das</q>|Geschenk|.');
INSERT INTO examples VALUES (15, 12, '2', 2, NULL, '1');
INSERT INTO examples VALUES (11, 12, '4', 1, NULL, '1');
INSERT INTO examples VALUES (14, 12, '6', 7, NULL, '1');
INSERT INTO sentence_translations VALUES (12, 'en', 'She ties a red ribbon around the present.', NULL);
INSERT INTO sentence_translations VALUES (12, 'fr', 'Elle attache un ruban rouge autour du cadeau.', NULL);

-- Das ist der Mann , der mir geholfen hat .
INSERT INTO sentences VALUES (13, '100013', 21, 'AUSSAGE', 'Relativsatz', 'Das|ist|<q>der</q>|Mann|,|<q>der</q>|mir|geholfen|hat|.');
INSERT INTO examples VALUES (14, 13, '2', 8, NULL, '1');
INSERT INTO examples VALUES (17, 13, '5', 1, NULL, '1');
INSERT INTO sentence_translations VALUES (13, 'en', 'That is the man who helped me.', NULL);
INSERT INTO sentence_translations VALUES (13, 'fr', 'C''est l''homme qui m''a aidé.', NULL);

-- Die Lampe hängt über dem Tisch .
INSERT INTO sentences VALUES (14, '100014', 12, 'AUSSAGE', 'Präsens', '<q>Die</q>|Lampe|hängt|<q>über</q>|<q>dem</q>|<q m>Tisch</q>|.');
INSERT INTO examples VALUES (14, 14, '0|4', 9, NULL, '1');
INSERT INTO examples VALUES (21, 14, '3', 2, NULL, '1');
INSERT INTO examples VALUES (6, 14, '5', 2, NULL, '1');
INSERT INTO sentence_translations VALUES (14, 'en', 'The lamp hangs above the table.', NULL);
INSERT INTO sentence_translations VALUES (14, 'fr', 'La lampe est suspendue au-dessus de la table.', NULL);

-- Frauen können heute jeden Beruf ergreifen .
INSERT INTO sentences VALUES (15, '100015', 32, 'AUSSAGE', 'Präsens', '<q f>Frauen</q>|<q>können</q>|heute|jeden|Beruf|ergreifen|.');
INSERT INTO examples VALUES (7, 15, '0', 3, NULL, '1');
INSERT INTO examples VALUES (5, 15, '1', 2, NULL, '1');
INSERT INTO sentence_translations VALUES (15, 'en', 'Today women can take up any profession.', NULL);
INSERT INTO sentence_translations VALUES (15, 'fr', 'Aujourd''hui, les femmes peuvent exercer n''importe quel métier.', NULL);

CREATE INDEX texts_text ON texts (text, type, language);
CREATE INDEX texts_word ON texts (word_rowid, type);
CREATE INDEX words_sorting ON words (sorting, level);
CREATE INDEX attributes_word ON attributes (word_rowid, type);
CREATE INDEX forms_word ON forms (word_rowid, position);
CREATE INDEX examples_word ON examples (word_rowid);
CREATE INDEX examples_sentence ON examples (sentence_rowid);
CREATE INDEX sentence_translations_sentence ON sentence_translations (sentence_rowid, language);

COMMIT;
