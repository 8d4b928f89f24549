#!/usr/bin/env python3
"""Stand-in for the app's Moodle-style web-service server (Python 3 standard library only).

HTTPS on 127.0.0.1:443 with cert.pem/key.pem, every host name served alike; data from data.json next to
this file; state changes (tokens, passwords, phones, poll answers, ...) stay in memory.
Start: python3 stubs/server/server.py   (SMS outbox: env HLOG_SMS_OUTBOX, default target/sms_outbox.jsonl;
access log server_access.log beside it)
"""
import json, os, re, secrets, ssl, struct, sys, threading, time, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
DATA = json.load(open(os.path.join(HERE, 'data.json')))
USERS = {u['username']: u for u in DATA['users']}
OUTBOX = os.environ.get('HLOG_SMS_OUTBOX') or os.path.join(HERE, '..', '..', 'target', 'sms_outbox.jsonl')
ACCESS_LOG = os.path.join(os.path.dirname(OUTBOX), 'server_access.log')
POLL = DATA['poll']
ANSWERS = dict(POLL['answers'])  # username -> option id
TOKENS, OTPS, DEVICES, LAST_ACCESS, VIEWS = {}, {}, {}, {}, {}
LOCK = threading.Lock()
INVALID = {"exception": "moodle_exception", "errorcode": "invalidtoken", "message": "Invalid token - token not found"}
PROFILE = ['id', 'empcode', 'name', 'email', 'contactno', 'emodob', 'category', 'dealername', 'dealercode',
           'dealersalestrainer', 'designation', 'region', 'rtc', 'workshop', 'zone']


def lst(key, u):
    table = DATA['lists'][key]
    return table.get(u['username'], table['*'])


# ---- login, version, profile, game ----

def login(q):
    u = USERS.get(q.get('username', ''))
    if not u or u['password'] != q.get('password'):
        return {"error": "Invalid login, please try again", "errorcode": "invalidlogin"}
    token = secrets.token_hex(16)
    TOKENS[token] = u['username']
    if q.get('gcm'):
        u['fcmid'] = q['gcm']
    return {"token": token, "userid": str(u['id']), "privatetoken": None}


def version_numbers(v):
    n = [int(x) for x in re.findall(r'\d+', v or '')]
    return n + [0] * (4 - len(n))


def verify_version(q):
    if version_numbers(q.get('version')) >= version_numbers(DATA['min_version']):
        return {"status": "TRUE"}
    return {"status": "FALSE", "message": "Please update the app"}


def profile(u, q):
    p = {k: u[k] for k in PROFILE}
    p['password'] = ''
    return p


def game_status(u, q):
    url = u['game_url'] + '&token=' + q['wstoken'] if u['game_url'] else ''
    return {"gamestatus": u['gamestatus'], "url": url}


def logout(u, q):
    TOKENS.pop(q['wstoken'], None)
    return {"status": True}


def last_access(u, q):
    LAST_ACCESS[u['username']] = {"time": int(time.time()), "username": q.get('username'),
                                  "device": q.get('device'), "version": q.get('version')}
    return {"status": True}


def update_fcm(u, q):
    u['fcmid'] = q.get('fcmid')
    return {"status": True}


# ---- phone, OTP, password ----

def phone_owner(phone):
    for v in USERS.values():
        if v['phone_verified'] and v['contactno'] == phone:
            return v


def verify_phone(u, q):
    owner = phone_owner(q.get('phone'))
    if owner is u:
        return {"status": True, "message": "Phone verified"}
    if owner:
        return {"status": False, "message": "Phone number already registered"}
    return {"status": False, "message": "OTP required"}


def generate_otp(u, q):
    phone = q.get('phone', '')
    otp = '%04d' % secrets.randbelow(10000)
    OTPS[(u['username'], phone)] = otp
    os.makedirs(os.path.dirname(os.path.abspath(OUTBOX)), exist_ok=True)
    with open(OUTBOX, 'a') as f:
        f.write(json.dumps({"phone": phone, "otp": otp}) + '\n')
    return {"status": "TRUE", "message": "OTP sent"}


def update_phone(u, q):
    key = (u['username'], q.get('phone', ''))
    if not q.get('otp') or OTPS.get(key) != q.get('otp'):
        return {"status": "FALSE", "message": "Invalid OTP"}
    del OTPS[key]
    u['contactno'], u['phone_verified'] = key[1], True
    return {"status": "TRUE"}


def update_password(u, q):
    u['password'] = q.get('password', '')
    return {"response": True}


# ---- poll ----

def get_poll(u, q):
    return {"choiceid": POLL['choiceid'], "answerid": ANSWERS.get(u['username']), "question": POLL['question']}


def poll_options(u, q):
    counts = list(ANSWERS.values())
    return [{"id": o['id'], "text": o['text'], "count": str(counts.count(o['id']))} for o in POLL['options']]


def submit_poll(u, q):
    if q.get('choiceid') != str(POLL['choiceid']) or q.get('option') not in [str(o['id']) for o in POLL['options']]:
        return {"status": False, "message": "Invalid option"}
    ANSWERS[u['username']] = int(q['option'])
    return {"status": True}


# ---- leaderboards and rankings ----

def scope(u, where):
    return [v for v in USERS.values() if where == 'country' or
            (where == 'dealer' and v['dealercode'] == u['dealercode']) or
            (where == 'region' and v['region'] == u['region'])]


def by_points(u, where):
    return sorted(scope(u, where), key=lambda v: -v['points'])


def rank(u, where):
    return by_points(u, where).index(u) + 1


def leaderboard(where):
    def answer(u, q):
        badges = DATA['badges']
        return [{"rank_id": i + 1, "full_name": v['name'], "AMS_code": v['ams_code'], "region_name": v['region'],
                 "dealer_code": v['dealercode'], "dealer_name": v['dealername'], "credit_coins": v['points'],
                 "badge": badges[min(i, len(badges) - 1)], "useravtar": v['useravtar']}
                for i, v in enumerate(by_points(u, where))]
    return answer


def seconds(t):
    m, s = t.split(':')
    return int(m) * 60 + int(s)


def fastest(where):
    def answer(u, q):
        r = DATA['fff_round']
        rows = sorted(scope(u, where), key=lambda v: (seconds(v['fff_time']), -v['points']))
        return [{"course_id": r['id'], "course_name": r['name'], "course_gain_points": v['fff_points'],
                 "course_access_datetime": r['played_at'], "ams_code": v['ams_code'], "full_name": v['name'],
                 "assessement_name": r['name'], "credit_points": v['fff_points'], "dealer_name": v['dealername'],
                 "times": v['fff_time']} for v in rows]
    return answer


def header(u, q):
    bonus = sum(int(c['credit_points']) for c in lst('coins', u) if c['credit_name'] == 'Welcome bonus')
    return [{"full_name": u['name'], "country_level_rank": rank(u, 'country'), "region_level_rank": rank(u, 'region'),
             "dealer_level_rank": rank(u, 'dealer'), "welcome_bonus": bonus, "reward_points": u['points'] - bonus,
             "total_points": u['points']}]


def rank_levels(u, q):
    return [{"rank_id": rank(u, where), "full_name": u['name'], "ams_code": u['ams_code'], "Zone": u['zone'],
             "rank_name": name} for where, name in zip(('dealer', 'region', 'country'), DATA['rank_levels'])]


# ---- knowledge centre and videos ----

def kc_tabs(u, q):
    return [{"name": t} for t in dict.fromkeys(d['tab'] for d in DATA['documents'])]


def kc_folders(u, q):
    folders = {}
    for d in DATA['documents']:
        if d['tab'] == q.get('tab'):
            folders.setdefault(d['folder'], []).append({"name": d['name'], "folder": d['folder'], "url": d['url']})
    return list(folders.values())


def video_folders(u, q):
    return {"subfolders": DATA['video_folders']}


def videos(u, q):
    return {"video": [{"videoname": v['videoname'], "video_file_name": v['video_file_name']}
                      for v in DATA['videos'] if str(v['folder']) == q.get('id')]}


def count_view(key):
    VIEWS[key] = VIEWS.get(key, 0) + 1
    return {"status": True, "count": VIEWS[key]}


LISTS = {
    'local_mobileapp_get_mynotifications': 'notifications', 'local_mobileapp_get_mycourses': 'courses',
    'local_mobileapp_get_myassessments': 'assessments', 'local_mobileapp_get_mysurveys': 'surveys',
    'local_mobileapp_get_myilts': 'ilts', 'local_mobileapp_get_mycertifications': 'certificates',
    'local_mobileapp_get_myupcomingcertifications': 'upcoming_certificates',
    'local_mobileapp_get_myFastFingureFirstlist': 'fff_quizzes', 'local_mobileapp_get_img_notification': 'slider',
    'local_mobileapp_get_mycreditcoins': 'coins', 'local_mobileapp_get_myawards_scenario': 'awards',
    'local_mobileapp_get_mycourseperformance': 'course_performance',
    'local_mobileapp_get_myassessmentperformance': 'assessment_performance',
    'local_mobileapp_get_perf_courses': 'new_performance', 'local_mobileapp_get_audios': 'audios',
    'local_mobileapp_get_videos': 'video_list',
}
FUNCS = {
    'local_mobileapp_get_myprofile': profile, 'local_mobileapp_get_mytodaysgamestatus': game_status,
    'local_mobileapp_last_access': last_access, 'local_mobileapp_logout': logout,
    'local_mobileapp_update_fcm': update_fcm,
    'local_mobileapp_verify_phone': verify_phone, 'local_mobileapp_generate_otp': generate_otp,
    'local_mobileapp_update_phone': update_phone, 'local_mobileapp_update_password': update_password,
    'local_mobileapp_get_poll': get_poll, 'local_mobileapp_get_poll_options': poll_options,
    'local_mobileapp_submit_poll': submit_poll,
    'local_mobileapp_get_leaderboardheader': header, 'local_mobileapp_get_myranklevel': rank_levels,
    'local_mobileapp_get_myleaderboarddealerwise': leaderboard('dealer'),
    'local_mobileapp_get_myleaderboard': leaderboard('region'),
    'local_mobileapp_get_myleaderboardcountrywise': leaderboard('country'),
    'local_mobileapp_get_myfastfingurefastdealerwise': fastest('dealer'),
    'local_mobileapp_get_myfastfingurefastreginwise': fastest('region'),
    'local_mobileapp_get_myfastfingurefastcountrywise': fastest('country'),
    'local_mobileapp_get_tabs': kc_tabs, 'local_mobileapp_get_knowledgetabs': kc_folders,
    'local_mobileapp_audio_video_folders': video_folders, 'local_mobileapp_audio_video_file': videos,
    'local_mobileapp_update_video': lambda u, q: count_view('video:' + q.get('videoid', '')),
}


def webservice(q):
    f = q.get('wsfunction', '')
    if f == 'local_mobileapp_verify_version':
        return verify_version(q)
    u = USERS.get(TOKENS.get(q.get('wstoken')))
    if not u:
        return INVALID
    if f in LISTS:
        return lst(LISTS[f], u)
    if f in FUNCS:
        return FUNCS[f](u, q)
    if 'videourl' in q:  # video count by URL: the caller picks the function name
        return count_view('url:' + q['videourl'])
    sys.stderr.write('unknown wsfunction %r, params %s\n' % (f, sorted(q)))
    return {"exception": "moodle_exception", "errorcode": "invalidfunction", "message": "Function not found: " + f}


def device_info(q):
    u = USERS.get(TOKENS.get(q.get('devicetoken')))
    if not u:
        return INVALID
    DEVICES[u['username']] = {k: v for k, v in q.items() if k != 'devicetoken'}
    if q.get('fcmid'):
        u['fcmid'] = q['fcmid']
    return {"status": True, "message": "updated"}


# ---- pages and media ----

def html(title, body):
    return ('<!DOCTYPE html><html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width">'
            '<title>%s</title></head><body><h1>%s</h1>%s</body></html>' % (title, title, body)).encode()


HOME_BUTTON = '<button id="ok" onclick="window.ok.performClick()">Back to home</button>'
PAGES = {'/course/view.php': 'Course', '/mod/quiz/view.php': 'Test', '/mod/survey/view.php': 'Survey',
         '/local/news/view.php': 'News', '/mod/feedback/view.php': 'Feedback'}


def game_page(q, query):
    u = USERS.get(TOKENS.get(q.get('token')))
    if u and q.get('done'):
        u['gamestatus'] = '1'
        return html("Today's game", '<p>Well done, %s!</p>%s' % (u['name'], HOME_BUTTON))
    return html("Today's game", '<p>Game %s: tap the answer as fast as you can.</p>'
                '<a id="finish" href="/local/game/play.php?%s&done=1">Finish game</a>' % (q.get('id', ''), query))


def coins_page(q):
    u = USERS.get(TOKENS.get(q.get('token')))
    text = '<p>%s, you have %d coins.</p>' % (u['name'], u['points']) if u else '<p>Sign in to collect coins.</p>'
    return html('Collect coins', text + HOME_BUTTON)


def png(seed):
    rgb = zlib.crc32(seed.encode()).to_bytes(4, 'big')[:3]
    raw = b''.join(b'\x00' + rgb * 32 for _ in range(32))

    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', 32, 32, 8, 2, 0, 0, 0)) +
            chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b''))


def pdf(title):
    text = b'BT /F1 18 Tf 72 720 Td (' + re.sub(r'[^\w .-]', '', title).encode() + b') Tj ET'
    objs = [b'<< /Type /Catalog /Pages 2 0 R >>', b'<< /Type /Pages /Kids [3 0 R] /Count 1 >>',
            b'<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R'
            b' /Resources << /Font << /F1 5 0 R >> >> >>',
            b'<< /Length %d >>\nstream\n%s\nendstream' % (len(text), text),
            b'<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>']
    out, offsets = b'%PDF-1.4\n', []
    for i, o in enumerate(objs, 1):
        offsets.append(len(out))
        out += b'%d 0 obj\n%s\nendobj\n' % (i, o)
    xref = len(out)
    out += b'xref\n0 %d\n0000000000 65535 f \n' % (len(objs) + 1) + b''.join(b'%010d 00000 n \n' % o for o in offsets)
    return out + b'trailer\n<< /Size %d /Root 1 0 R >>\nstartxref\n%d\n%%%%EOF\n' % (len(objs) + 1, xref)


MP4 = struct.pack('>I', 24) + b'ftypisom' + struct.pack('>I', 512) + b'isommp41' + struct.pack('>I', 8) + b'free'


def route(path, q, query):
    """Returns (content type, body) or None for 404."""
    if path == '/login/token.php':
        return 'application/json', login(q)
    if path == '/webservice/rest/server.php':
        return 'application/json', webservice(q)
    if path == '/login/usermobileinfo.php':
        return 'application/json', device_info(q)
    name = os.path.basename(path)
    if path.endswith('.png'):
        return 'image/png', png(path)
    if path.endswith('.pdf'):
        return 'application/pdf', pdf(name)
    if path.endswith('.doc'):
        return 'application/msword', b'Placeholder Word document: ' + name.encode() + b'\n'
    if path.endswith('.mp4'):
        return 'video/mp4', MP4
    if path.endswith('.mp3'):
        return 'audio/mpeg', b'\xff\xfb\x90\x00' + bytes(413)
    if path == '/local/game/play.php':
        return 'text/html; charset=utf-8', game_page(q, query)
    if path == '/local/pagecontainer/lms/reward_user_webview.php':
        return 'text/html; charset=utf-8', coins_page(q)
    if path in PAGES:
        title = ('%s %s' % (PAGES[path], q.get('id', ''))).strip()
        return 'text/html; charset=utf-8', html(title, '<p>This %s page is served by the stand-in.</p>' % PAGES[path].lower())
    return None


class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'

    def log_message(self, form, *args):  # access log of request lines, as a web server keeps one
        with open(ACCESS_LOG, 'a') as f:
            f.write('%s %s\n' % (self.log_date_time_string(), form % args))

    def do_GET(self, head=False):
        url = urlsplit(self.path)
        q = {k: v[-1] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        length = int(self.headers.get('Content-Length') or 0)
        if length:
            q.update({k: v[-1] for k, v in parse_qs(self.rfile.read(length).decode(), keep_blank_values=True).items()})
        with LOCK:
            found = route(url.path, q, url.query)
        ctype, body = found or ('text/plain', b'Not found\n')
        status = 200 if found else 404
        if not isinstance(body, bytes):
            body = json.dumps(body).encode()
        media = ctype.split('/')[0] in ('video', 'audio')
        headers = {'Content-Type': ctype, 'Accept-Ranges': 'bytes'} if media else {'Content-Type': ctype}
        m = re.match(r'bytes=(\d*)-(\d*)$', self.headers.get('Range') or '')
        if m and media:
            start = int(m.group(1) or 0)
            end = min(int(m.group(2) or len(body) - 1), len(body) - 1)
            headers['Content-Range'] = 'bytes %d-%d/%d' % (start, end, len(body))
            status, body = 206, body[start:end + 1]
        self.send_response(status)
        for k, v in headers.items():
            self.send_header(k, v)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        if not head:
            self.wfile.write(body)

    do_POST = do_GET

    def do_HEAD(self):
        self.do_GET(head=True)


class Server(ThreadingHTTPServer):
    def handle_error(self, request, address):
        sys.stderr.write('connection error: %s\n' % sys.exc_info()[1])


if __name__ == '__main__':
    server = Server(('127.0.0.1', 443), Handler)
    os.makedirs(os.path.dirname(os.path.abspath(ACCESS_LOG)), exist_ok=True)
    open(ACCESS_LOG, 'w').close()
    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    context.load_cert_chain(os.path.join(HERE, 'cert.pem'), os.path.join(HERE, 'key.pem'))
    server.socket = context.wrap_socket(server.socket, server_side=True, do_handshake_on_connect=False)
    sys.stderr.write('hlog stand-in server on https://127.0.0.1:443\n')
    server.serve_forever()
