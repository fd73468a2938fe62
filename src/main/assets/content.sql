CREATE TABLE category (id TEXT PRIMARY KEY, image TEXT);
CREATE TABLE en_category (id TEXT PRIMARY KEY, name TEXT, description TEXT);
CREATE TABLE position (id INTEGER PRIMARY KEY, id_category TEXT, image TEXT, strength INTEGER, complexity INTEGER, intimacy INTEGER, lock INTEGER, lock_group INTEGER, tried INTEGER DEFAULT 0, favorite INTEGER DEFAULT 0, todo INTEGER DEFAULT 0, note TEXT, tried_time INTEGER);
CREATE TABLE en_position (id INTEGER PRIMARY KEY, name TEXT, description TEXT, short_description TEXT);
CREATE TABLE am_ideas (id INTEGER PRIMARY KEY, id_challenge INTEGER, lock INTEGER, lock_group INTEGER, tried INTEGER DEFAULT 0, favorite INTEGER DEFAULT 0, todo INTEGER DEFAULT 0);
CREATE TABLE en_ideas (id INTEGER PRIMARY KEY, name TEXT, description TEXT);
INSERT INTO category VALUES ('1', 'drawable/cat_1'), ('2', 'drawable/cat_2'), ('3', 'drawable/cat_3'), ('4', 'drawable/cat_4');
INSERT INTO en_category VALUES ('1', 'Face to face', 'Close and tender'), ('2', 'Seated', 'Slow and relaxed'), ('3', 'Side by side', 'Lazy mornings'), ('4', 'Acrobatic', 'For the bold');
INSERT INTO position (id, id_category, image, strength, complexity, intimacy, lock, lock_group) VALUES
 (1, '1', 'drawable/pos_1', 1, 0, 3, 0, 1), (2, '1', 'drawable/pos_2', 2, 1, 2, 0, 1), (3, '1', 'drawable/pos_3', 1, 1, 3, 0, 1),
 (4, '2', 'drawable/pos_4', 0, 0, 2, 0, 2), (5, '2', 'drawable/pos_5', 2, 2, 3, 0, 2), (6, '2', 'drawable/pos_6', 1, 1, 1, 0, 2),
 (7, '3', 'drawable/pos_7', 0, 0, 3, 0, 3), (8, '3', 'drawable/pos_8', 1, 0, 2, 0, 3), (9, '3', 'drawable/pos_9', 2, 1, 2, 0, 3),
 (10, '4', 'drawable/pos_10', 3, 3, 1, 1, 0), (11, '4', 'drawable/pos_11', 3, 2, 2, 1, 0), (12, '4', 'drawable/pos_12', 2, 3, 1, 1, 0);
INSERT INTO en_position VALUES
 (1, 'Lotus', 'Sit facing each other, legs wrapped around, and breathe together.', 'Seated embrace'),
 (2, 'Bridge', 'One partner arches up while the other kneels close.', 'A gentle arch'),
 (3, 'Embrace', 'Lie face to face and hold each other close.', 'Simple and warm'),
 (4, 'Armchair', 'One partner sits in a chair, the other on their lap.', 'Comfortable lap sit'),
 (5, 'Rocking Horse', 'Sit cross-legged and rock slowly together.', 'Slow rocking'),
 (6, 'Throne', 'One partner sits on the edge of the bed, the other in front.', 'Edge of the bed'),
 (7, 'Spoon', 'Lie on your sides, one behind the other.', 'Lazy and cosy'),
 (8, 'Scissors', 'Lie side by side with legs crossed.', 'Crossed legs'),
 (9, 'Pretzel', 'Lie on your sides and twist your legs together.', 'A playful twist'),
 (10, 'Wheelbarrow', 'One partner holds the other up by the legs.', 'Strength needed'),
 (11, 'Swing', 'Lean back on the arms and swing slowly.', 'Balance and rhythm'),
 (12, 'Acrobat', 'A standing lift for the strong and steady.', 'Standing lift');
INSERT INTO am_ideas (id, id_challenge, lock, lock_group) VALUES (1, 1, 0, 4), (2, 1, 0, 4), (3, 2, 0, 5), (4, 2, 0, 5), (5, 3, 0, 6), (6, 3, 0, 6), (7, 4, 0, 7), (8, 4, 0, 7), (9, 5, 1, 0), (10, 5, 1, 0);
INSERT INTO en_ideas VALUES
 (1, 'Blindfold tasting', 'Feed each other small treats with eyes closed.'), (2, 'Love letters', 'Write each other a letter and read it aloud.'),
 (3, 'Rooftop dinner', 'Have dinner somewhere unexpected.'), (4, 'Costume night', 'Dress up as characters you both like.'),
 (5, 'Picnic at home', 'Spread a blanket on the living room floor.'), (6, 'Bath together', 'Candles, music and a warm bath.'),
 (7, 'Morning kiss', 'Start the day with a long kiss.'), (8, 'Five minute massage', 'Trade a short shoulder massage.'),
 (9, 'Slow dance', 'Put on your song and dance in the kitchen.'), (10, 'Candle dinner', 'A quiet dinner by candlelight.');
CREATE TABLE de_category (id TEXT PRIMARY KEY, name TEXT, description TEXT);
INSERT INTO de_category VALUES ('1', 'Von Angesicht zu Angesicht', 'Nah und zärtlich'), ('2', 'Im Sitzen', 'Langsam und entspannt'), ('3', 'Seite an Seite', 'Für faule Morgen'), ('4', 'Akrobatisch', 'Für Mutige');
CREATE TABLE de_position (id INTEGER PRIMARY KEY, name TEXT, description TEXT, short_description TEXT);
INSERT INTO de_position VALUES
 (1, 'Lotussitz', 'Setzt euch einander gegenüber, die Beine umschlungen, und atmet gemeinsam.', 'Umarmung im Sitzen'),
 (2, 'Brücke', 'Ein Partner wölbt sich nach oben, während der andere dicht davor kniet.', 'Ein sanfter Bogen'),
 (3, 'Umarmung', 'Legt euch einander zugewandt hin und haltet euch eng umschlungen.', 'Einfach und warm'),
 (4, 'Sessel', 'Ein Partner sitzt auf einem Stuhl, der andere auf seinem Schoß.', 'Bequem auf dem Schoß'),
 (5, 'Schaukelpferd', 'Sitzt im Schneidersitz und wiegt euch langsam gemeinsam.', 'Langsames Wiegen'),
 (6, 'Thron', 'Ein Partner sitzt auf der Bettkante, der andere davor.', 'Auf der Bettkante'),
 (7, 'Löffelchen', 'Legt euch auf die Seite, einer hinter dem anderen.', 'Gemütlich und entspannt'),
 (8, 'Schere', 'Liegt nebeneinander mit gekreuzten Beinen.', 'Gekreuzte Beine'),
 (9, 'Brezel', 'Legt euch auf die Seite und verschlingt eure Beine.', 'Eine verspielte Drehung'),
 (10, 'Schubkarre', 'Ein Partner hält den anderen an den Beinen hoch.', 'Kraft gefragt'),
 (11, 'Schaukel', 'Lehnt euch auf die Arme gestützt zurück und schaukelt langsam.', 'Balance und Rhythmus'),
 (12, 'Akrobat', 'Ein Hochheben im Stehen für Starke und Standfeste.', 'Hochheben im Stehen');
CREATE TABLE de_ideas (id INTEGER PRIMARY KEY, name TEXT, description TEXT);
INSERT INTO de_ideas VALUES
 (1, 'Blinde Verkostung', 'Füttert euch mit geschlossenen Augen mit kleinen Leckereien.'), (2, 'Liebesbriefe', 'Schreibt euch gegenseitig einen Brief und lest ihn laut vor.'),
 (3, 'Dinner auf dem Dach', 'Esst an einem unerwarteten Ort zu Abend.'), (4, 'Kostümabend', 'Verkleidet euch als Figuren, die ihr beide mögt.'),
 (5, 'Picknick zu Hause', 'Breitet eine Decke auf dem Wohnzimmerboden aus.'), (6, 'Gemeinsames Bad', 'Kerzen, Musik und ein warmes Bad.'),
 (7, 'Morgenkuss', 'Beginnt den Tag mit einem langen Kuss.'), (8, 'Fünf-Minuten-Massage', 'Massiert euch abwechselnd kurz die Schultern.'),
 (9, 'Langsamer Tanz', 'Legt euer Lied auf und tanzt in der Küche.'), (10, 'Dinner bei Kerzenschein', 'Ein ruhiges Abendessen bei Kerzenlicht.');
CREATE TABLE es_category (id TEXT PRIMARY KEY, name TEXT, description TEXT);
INSERT INTO es_category VALUES ('1', 'Cara a cara', 'Cercanas y tiernas'), ('2', 'Sentados', 'Lentas y relajadas'), ('3', 'De lado', 'Mañanas perezosas'), ('4', 'Acrobáticas', 'Para los atrevidos');
CREATE TABLE es_position (id INTEGER PRIMARY KEY, name TEXT, description TEXT, short_description TEXT);
INSERT INTO es_position VALUES
 (1, 'Loto', 'Sentaos frente a frente, con las piernas entrelazadas, y respirad juntos.', 'Abrazo sentados'),
 (2, 'Puente', 'Uno arquea el cuerpo hacia arriba mientras el otro se arrodilla cerca.', 'Un arco suave'),
 (3, 'Abrazo', 'Tumbaos cara a cara y abrazaos con fuerza.', 'Sencilla y cálida'),
 (4, 'Sillón', 'Uno se sienta en una silla y el otro en su regazo.', 'Cómodos en el regazo'),
 (5, 'Balancín', 'Sentaos con las piernas cruzadas y balanceaos despacio juntos.', 'Balanceo lento'),
 (6, 'Trono', 'Uno se sienta en el borde de la cama y el otro delante.', 'Al borde de la cama'),
 (7, 'Cucharita', 'Tumbaos de lado, uno detrás del otro.', 'Tranquila y acogedora'),
 (8, 'Tijeras', 'Tumbaos de lado, uno junto al otro, con las piernas cruzadas.', 'Piernas cruzadas'),
 (9, 'Pretzel', 'Tumbaos de lado y entrelazad las piernas.', 'Un giro divertido'),
 (10, 'Carretilla', 'Uno sujeta al otro por las piernas.', 'Requiere fuerza'),
 (11, 'Columpio', 'Echaos hacia atrás apoyados en los brazos y balanceaos despacio.', 'Equilibrio y ritmo'),
 (12, 'Acróbata', 'Un levantamiento de pie para los fuertes y estables.', 'Levantamiento de pie');
CREATE TABLE es_ideas (id INTEGER PRIMARY KEY, name TEXT, description TEXT);
INSERT INTO es_ideas VALUES
 (1, 'Cata a ciegas', 'Daos de comer pequeños bocados con los ojos cerrados.'), (2, 'Cartas de amor', 'Escribíos una carta y leedla en voz alta.'),
 (3, 'Cena en la azotea', 'Cenad en algún lugar inesperado.'), (4, 'Noche de disfraces', 'Disfrazaos de personajes que os gusten a los dos.'),
 (5, 'Pícnic en casa', 'Extended una manta en el suelo del salón.'), (6, 'Baño juntos', 'Velas, música y un baño caliente.'),
 (7, 'Beso matutino', 'Empezad el día con un beso largo.'), (8, 'Masaje de cinco minutos', 'Daos por turnos un breve masaje en los hombros.'),
 (9, 'Baile lento', 'Poned vuestra canción y bailad en la cocina.'), (10, 'Cena con velas', 'Una cena tranquila a la luz de las velas.');
CREATE TABLE fr_category (id TEXT PRIMARY KEY, name TEXT, description TEXT);
INSERT INTO fr_category VALUES ('1', 'Face à face', 'Proches et tendres'), ('2', 'Assis', 'Lent et détendu'), ('3', 'Côte à côte', 'Matins paresseux'), ('4', 'Acrobatique', 'Pour les audacieux');
CREATE TABLE fr_position (id INTEGER PRIMARY KEY, name TEXT, description TEXT, short_description TEXT);
INSERT INTO fr_position VALUES
 (1, 'Lotus', 'Asseyez-vous face à face, jambes enlacées, et respirez ensemble.', 'Étreinte assise'),
 (2, 'Pont', 'Un partenaire se cambre tandis que l''autre s''agenouille tout près.', 'Une cambrure douce'),
 (3, 'Étreinte', 'Allongez-vous face à face et serrez-vous l''un contre l''autre.', 'Simple et chaleureux'),
 (4, 'Fauteuil', 'Un partenaire s''assoit sur une chaise, l''autre sur ses genoux.', 'Confortable sur les genoux'),
 (5, 'Cheval à bascule', 'Asseyez-vous en tailleur et balancez-vous lentement ensemble.', 'Bercement lent'),
 (6, 'Trône', 'Un partenaire s''assoit au bord du lit, l''autre devant.', 'Au bord du lit'),
 (7, 'Cuillère', 'Allongez-vous sur le côté, l''un derrière l''autre.', 'Paresseux et douillet'),
 (8, 'Ciseaux', 'Allongez-vous côte à côte, jambes croisées.', 'Jambes croisées'),
 (9, 'Bretzel', 'Allongez-vous sur le côté et entrelacez vos jambes.', 'Une torsion ludique'),
 (10, 'Brouette', 'Un partenaire soutient l''autre par les jambes.', 'Force requise'),
 (11, 'Balançoire', 'Penchez-vous en arrière sur les bras et balancez-vous lentement.', 'Équilibre et rythme'),
 (12, 'Acrobate', 'Un porté debout pour les plus forts et les plus stables.', 'Porté debout');
CREATE TABLE fr_ideas (id INTEGER PRIMARY KEY, name TEXT, description TEXT);
INSERT INTO fr_ideas VALUES
 (1, 'Dégustation à l''aveugle', 'Faites-vous goûter de petites douceurs les yeux fermés.'), (2, 'Lettres d''amour', 'Écrivez-vous une lettre et lisez-la à voix haute.'),
 (3, 'Dîner sur le toit', 'Dînez dans un endroit inattendu.'), (4, 'Soirée déguisée', 'Déguisez-vous en personnages que vous aimez tous les deux.'),
 (5, 'Pique-nique à la maison', 'Étendez une couverture sur le sol du salon.'), (6, 'Bain à deux', 'Des bougies, de la musique et un bain chaud.'),
 (7, 'Baiser du matin', 'Commencez la journée par un long baiser.'), (8, 'Massage de cinq minutes', 'Offrez-vous à tour de rôle un court massage des épaules.'),
 (9, 'Slow', 'Mettez votre chanson et dansez dans la cuisine.'), (10, 'Dîner aux chandelles', 'Un dîner tranquille à la lueur des bougies.');
CREATE TABLE it_category (id TEXT PRIMARY KEY, name TEXT, description TEXT);
INSERT INTO it_category VALUES ('1', 'Faccia a faccia', 'Vicini e teneri'), ('2', 'Seduti', 'Lenti e rilassati'), ('3', 'Fianco a fianco', 'Mattine pigre'), ('4', 'Acrobatiche', 'Per i più audaci');
CREATE TABLE it_position (id INTEGER PRIMARY KEY, name TEXT, description TEXT, short_description TEXT);
INSERT INTO it_position VALUES
 (1, 'Loto', 'Sedetevi uno di fronte all''altro, con le gambe intrecciate, e respirate insieme.', 'Abbraccio da seduti'),
 (2, 'Ponte', 'Un partner inarca la schiena mentre l''altro si inginocchia vicino.', 'Un arco delicato'),
 (3, 'Abbraccio', 'Sdraiatevi faccia a faccia e stringetevi forte.', 'Semplice e caloroso'),
 (4, 'Poltrona', 'Un partner si siede su una sedia, l''altro sulle sue ginocchia.', 'Comodi in grembo'),
 (5, 'Cavallo a dondolo', 'Sedetevi a gambe incrociate e dondolate lentamente insieme.', 'Dondolio lento'),
 (6, 'Trono', 'Un partner si siede sul bordo del letto, l''altro davanti.', 'Sul bordo del letto'),
 (7, 'Cucchiaio', 'Sdraiatevi su un fianco, uno dietro l''altro.', 'Pigro e accogliente'),
 (8, 'Forbici', 'Sdraiatevi fianco a fianco con le gambe incrociate.', 'Gambe incrociate'),
 (9, 'Pretzel', 'Sdraiatevi su un fianco e intrecciate le gambe.', 'Un intreccio giocoso'),
 (10, 'Carriola', 'Un partner sostiene l''altro per le gambe.', 'Serve forza'),
 (11, 'Altalena', 'Appoggiatevi all''indietro sulle braccia e dondolate lentamente.', 'Equilibrio e ritmo'),
 (12, 'Acrobata', 'Un sollevamento in piedi per chi è forte e stabile.', 'Sollevamento in piedi');
CREATE TABLE it_ideas (id INTEGER PRIMARY KEY, name TEXT, description TEXT);
INSERT INTO it_ideas VALUES
 (1, 'Degustazione bendata', 'Imboccatevi a vicenda con piccole golosità a occhi chiusi.'), (2, 'Lettere d''amore', 'Scrivetevi una lettera e leggetela ad alta voce.'),
 (3, 'Cena sul tetto', 'Cenate in un posto inaspettato.'), (4, 'Serata in costume', 'Travestitevi da personaggi che piacciono a entrambi.'),
 (5, 'Picnic in casa', 'Stendete una coperta sul pavimento del soggiorno.'), (6, 'Bagno insieme', 'Candele, musica e un bagno caldo.'),
 (7, 'Bacio del mattino', 'Iniziate la giornata con un lungo bacio.'), (8, 'Massaggio di cinque minuti', 'Scambiatevi un breve massaggio alle spalle.'),
 (9, 'Ballo lento', 'Mettete la vostra canzone e ballate in cucina.'), (10, 'Cena a lume di candela', 'Una cena tranquilla a lume di candela.');
CREATE TABLE ja_category (id TEXT PRIMARY KEY, name TEXT, description TEXT);
INSERT INTO ja_category VALUES ('1', '向かい合わせ', '密着して優しく'), ('2', '座位', 'ゆっくりリラックス'), ('3', '横並び', 'のんびりした朝に'), ('4', 'アクロバット', '大胆な二人に');
CREATE TABLE ja_position (id INTEGER PRIMARY KEY, name TEXT, description TEXT, short_description TEXT);
INSERT INTO ja_position VALUES
 (1, '蓮華座', '向かい合って座り、脚を絡ませて、呼吸を合わせます。', '座って抱き合う'),
 (2, 'ブリッジ', '一方が体を反らせ、もう一方がそばにひざまずきます。', 'やさしいアーチ'),
 (3, '抱擁', '向かい合って横になり、しっかり抱き合います。', 'シンプルで温かい'),
 (4, 'アームチェア', '一方が椅子に座り、もう一方がその膝の上に座ります。', '膝の上で心地よく'),
 (5, '揺り木馬', 'あぐらをかいて座り、一緒にゆっくり揺れます。', 'ゆっくり揺れる'),
 (6, '玉座', '一方がベッドの端に座り、もう一方がその前に来ます。', 'ベッドの端で'),
 (7, 'スプーン', '横向きに寝て、一方がもう一方の後ろに寄り添います。', 'のんびり心地よく'),
 (8, '松葉崩し', '脚を交差させて横に並んで寝ます。', '脚を交差'),
 (9, 'プレッツェル', '横向きに寝て、脚を絡め合わせます。', '遊び心のあるひねり'),
 (10, '手押し車', '一方がもう一方の脚を持って支えます。', '体力が必要'),
 (11, 'ブランコ', '腕で体を支えて後ろにもたれ、ゆっくり揺れます。', 'バランスとリズム'),
 (12, 'アクロバット', '力強く安定した二人のための、立ったままの持ち上げ。', '立って持ち上げる');
CREATE TABLE ja_ideas (id INTEGER PRIMARY KEY, name TEXT, description TEXT);
INSERT INTO ja_ideas VALUES
 (1, '目隠し試食', '目を閉じて、小さなおやつを食べさせ合いましょう。'), (2, 'ラブレター', '手紙を書き合って、声に出して読みましょう。'),
 (3, '屋上ディナー', '意外な場所で夕食をとりましょう。'), (4, 'コスプレナイト', '二人とも好きなキャラクターに扮しましょう。'),
 (5, 'おうちピクニック', 'リビングの床にブランケットを広げましょう。'), (6, '一緒にお風呂', 'キャンドル、音楽、そして温かいお風呂。'),
 (7, 'おはようのキス', '長いキスで一日を始めましょう。'), (8, '5分間マッサージ', '短い肩のマッサージをし合いましょう。'),
 (9, 'スローダンス', '二人の曲をかけて、キッチンで踊りましょう。'), (10, 'キャンドルディナー', 'ろうそくの明かりで静かな夕食を。');
CREATE TABLE ko_category (id TEXT PRIMARY KEY, name TEXT, description TEXT);
INSERT INTO ko_category VALUES ('1', '마주 보기', '가깝고 다정하게'), ('2', '앉아서', '느긋하고 편안하게'), ('3', '나란히', '여유로운 아침에'), ('4', '아크로바틱', '대담한 분들을 위해');
CREATE TABLE ko_position (id INTEGER PRIMARY KEY, name TEXT, description TEXT, short_description TEXT);
INSERT INTO ko_position VALUES
 (1, '연꽃', '서로 마주 보고 앉아 다리를 감싸고 함께 호흡하세요.', '앉아서 껴안기'),
 (2, '브리지', '한 사람은 몸을 아치형으로 들어 올리고, 다른 사람은 가까이 무릎을 꿇습니다.', '부드러운 아치'),
 (3, '포옹', '마주 보고 누워 서로 꼭 껴안으세요.', '단순하고 따뜻하게'),
 (4, '안락의자', '한 사람은 의자에 앉고, 다른 사람은 그 무릎 위에 앉습니다.', '편안한 무릎 앉기'),
 (5, '흔들목마', '책상다리로 앉아 함께 천천히 흔들어 보세요.', '천천히 흔들기'),
 (6, '왕좌', '한 사람은 침대 끝에 앉고, 다른 사람은 그 앞에 자리합니다.', '침대 끝에서'),
 (7, '스푼', '옆으로 누워 한 사람이 다른 사람 뒤에 붙습니다.', '느긋하고 포근하게'),
 (8, '가위', '다리를 교차한 채 나란히 눕습니다.', '교차한 다리'),
 (9, '프레첼', '옆으로 누워 다리를 서로 꼬아 보세요.', '장난스러운 꼬임'),
 (10, '손수레', '한 사람이 다른 사람의 다리를 잡고 들어 올립니다.', '힘이 필요해요'),
 (11, '그네', '팔로 몸을 받치고 뒤로 기댄 채 천천히 흔들어 보세요.', '균형과 리듬'),
 (12, '곡예사', '힘세고 안정적인 분들을 위한 서서 들어 올리기.', '서서 들어 올리기');
CREATE TABLE ko_ideas (id INTEGER PRIMARY KEY, name TEXT, description TEXT);
INSERT INTO ko_ideas VALUES
 (1, '눈 가리고 맛보기', '눈을 감고 서로에게 작은 간식을 먹여 주세요.'), (2, '러브레터', '서로에게 편지를 써서 소리 내어 읽어 주세요.'),
 (3, '옥상 저녁 식사', '뜻밖의 장소에서 저녁을 먹어 보세요.'), (4, '코스튬 나이트', '둘 다 좋아하는 캐릭터로 분장해 보세요.'),
 (5, '집에서 피크닉', '거실 바닥에 담요를 펼쳐 보세요.'), (6, '함께 목욕', '촛불, 음악, 그리고 따뜻한 목욕.'),
 (7, '모닝 키스', '긴 키스로 하루를 시작하세요.'), (8, '5분 마사지', '짧은 어깨 마사지를 주고받으세요.'),
 (9, '슬로 댄스', '두 사람의 노래를 틀고 부엌에서 춤추세요.'), (10, '촛불 저녁', '촛불 아래에서 조용한 저녁 식사.');
CREATE TABLE pt_category (id TEXT PRIMARY KEY, name TEXT, description TEXT);
INSERT INTO pt_category VALUES ('1', 'Frente a frente', 'Próximos e carinhosos'), ('2', 'Sentados', 'Devagar e relaxados'), ('3', 'Lado a lado', 'Manhãs preguiçosas'), ('4', 'Acrobáticas', 'Para os ousados');
CREATE TABLE pt_position (id INTEGER PRIMARY KEY, name TEXT, description TEXT, short_description TEXT);
INSERT INTO pt_position VALUES
 (1, 'Lótus', 'Sentem-se de frente um para o outro, com as pernas entrelaçadas, e respirem juntos.', 'Abraço sentado'),
 (2, 'Ponte', 'Um parceiro arqueia o corpo enquanto o outro se ajoelha bem perto.', 'Um arco suave'),
 (3, 'Abraço', 'Deitem-se frente a frente e abracem-se bem juntinhos.', 'Simples e caloroso'),
 (4, 'Poltrona', 'Um parceiro senta numa cadeira, o outro no colo dele.', 'No colo, com conforto'),
 (5, 'Cavalinho de balanço', 'Sentem-se de pernas cruzadas e balancem devagar juntos.', 'Balanço lento'),
 (6, 'Trono', 'Um parceiro senta na beira da cama, o outro à frente.', 'Beira da cama'),
 (7, 'Conchinha', 'Deitem-se de lado, um atrás do outro.', 'Preguiçoso e aconchegante'),
 (8, 'Tesoura', 'Deitem-se lado a lado com as pernas cruzadas.', 'Pernas cruzadas'),
 (9, 'Pretzel', 'Deitem-se de lado e entrelacem as pernas.', 'Um entrelaçar divertido'),
 (10, 'Carrinho de mão', 'Um parceiro segura o outro pelas pernas.', 'Exige força'),
 (11, 'Balanço', 'Inclinem-se para trás apoiados nos braços e balancem devagar.', 'Equilíbrio e ritmo'),
 (12, 'Acrobata', 'Um levantamento em pé para os fortes e firmes.', 'Levantamento em pé');
CREATE TABLE pt_ideas (id INTEGER PRIMARY KEY, name TEXT, description TEXT);
INSERT INTO pt_ideas VALUES
 (1, 'Degustação às cegas', 'Deem petiscos um ao outro de olhos fechados.'), (2, 'Cartas de amor', 'Escrevam uma carta um para o outro e leiam em voz alta.'),
 (3, 'Jantar no terraço', 'Jantem em algum lugar inesperado.'), (4, 'Noite à fantasia', 'Fantasiem-se de personagens de que os dois gostam.'),
 (5, 'Piquenique em casa', 'Estendam uma manta no chão da sala.'), (6, 'Banho a dois', 'Velas, música e um banho quente.'),
 (7, 'Beijo matinal', 'Comecem o dia com um beijo demorado.'), (8, 'Massagem de cinco minutos', 'Troquem uma breve massagem nos ombros.'),
 (9, 'Dança lenta', 'Coloquem a sua música e dancem na cozinha.'), (10, 'Jantar à luz de velas', 'Um jantar tranquilo à luz de velas.');
CREATE TABLE ru_category (id TEXT PRIMARY KEY, name TEXT, description TEXT);
INSERT INTO ru_category VALUES ('1', 'Лицом к лицу', 'Близко и нежно'), ('2', 'Сидя', 'Медленно и расслабленно'), ('3', 'Бок о бок', 'Ленивое утро'), ('4', 'Акробатика', 'Для смелых');
CREATE TABLE ru_position (id INTEGER PRIMARY KEY, name TEXT, description TEXT, short_description TEXT);
INSERT INTO ru_position VALUES
 (1, 'Лотос', 'Сядьте лицом друг к другу, обхватив друг друга ногами, и дышите в унисон.', 'Объятие сидя'),
 (2, 'Мостик', 'Один партнёр выгибается, а другой стоит рядом на коленях.', 'Мягкий изгиб'),
 (3, 'Объятие', 'Лягте лицом к лицу и крепко обнимите друг друга.', 'Просто и тепло'),
 (4, 'Кресло', 'Один партнёр сидит на стуле, другой у него на коленях.', 'Удобно на коленях'),
 (5, 'Качалка', 'Сядьте, скрестив ноги, и медленно покачивайтесь вместе.', 'Медленное покачивание'),
 (6, 'Трон', 'Один партнёр сидит на краю кровати, другой перед ним.', 'Край кровати'),
 (7, 'Ложечки', 'Лягте на бок, один позади другого.', 'Лениво и уютно'),
 (8, 'Ножницы', 'Лягте бок о бок, скрестив ноги.', 'Скрещённые ноги'),
 (9, 'Крендель', 'Лягте на бок и переплетите ноги.', 'Игривое переплетение'),
 (10, 'Тачка', 'Один партнёр держит другого за ноги.', 'Нужна сила'),
 (11, 'Качели', 'Отклонитесь назад, опираясь на руки, и медленно раскачивайтесь.', 'Равновесие и ритм'),
 (12, 'Акробат', 'Подъём стоя для сильных и уверенных.', 'Подъём стоя');
CREATE TABLE ru_ideas (id INTEGER PRIMARY KEY, name TEXT, description TEXT);
INSERT INTO ru_ideas VALUES
 (1, 'Дегустация вслепую', 'Угощайте друг друга лакомствами с закрытыми глазами.'), (2, 'Любовные письма', 'Напишите друг другу письма и прочитайте их вслух.'),
 (3, 'Ужин на крыше', 'Поужинайте в неожиданном месте.'), (4, 'Костюмированный вечер', 'Переоденьтесь в персонажей, которые нравятся вам обоим.'),
 (5, 'Пикник дома', 'Расстелите плед на полу в гостиной.'), (6, 'Ванна вдвоём', 'Свечи, музыка и тёплая ванна.'),
 (7, 'Утренний поцелуй', 'Начните день с долгого поцелуя.'), (8, 'Пятиминутный массаж', 'Сделайте друг другу короткий массаж плеч.'),
 (9, 'Медленный танец', 'Включите вашу песню и потанцуйте на кухне.'), (10, 'Ужин при свечах', 'Тихий ужин при свечах.');
